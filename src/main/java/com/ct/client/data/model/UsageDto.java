package com.ct.client.data.model;

import java.io.Serializable;

/**
 * Data used and included, in megabytes.
 */
public class UsageDto implements Serializable {
	public String used;
	public String total;
}
