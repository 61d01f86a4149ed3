package com.ct.client.data.model;

import java.io.Serializable;

/**
 * The user's name and package.
 */
public class ServiceDto implements Serializable {
	public String userName;
	public String packageName;
}
