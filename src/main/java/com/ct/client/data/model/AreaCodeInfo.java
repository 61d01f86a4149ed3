package com.ct.client.data.model;

import java.io.Serializable;

/**
 * The answer of an area code query.
 */
public class AreaCodeInfo implements Serializable {
	public String areaCode;
	public String province;
	public String city;
}
