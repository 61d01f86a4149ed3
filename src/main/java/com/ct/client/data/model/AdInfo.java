package com.ct.client.data.model;

import java.io.Serializable;

/**
 * Settings of the ad banner; displayFlag "01" hides it.
 */
public class AdInfo implements Serializable {
	public String displayFlag;
}
