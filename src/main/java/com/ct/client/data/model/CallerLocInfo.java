package com.ct.client.data.model;

import java.io.Serializable;

/**
 * Where a phone number belongs.
 */
public class CallerLocInfo implements Serializable {
	public String phoneNumber;
	public String province;
	public String city;
	public String areaCode;
}
