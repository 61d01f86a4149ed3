/*
 * Holds a province name, empty by default, together with a StringPairHolder, through plain getters
 * and setters with no checks.
 */
package com.ct.client.kefu.push2;

public class ProvinceInfo {
	
	private String province = "";
	private StringPairHolder routeInfo;
	
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public StringPairHolder getRouteInfo() {
		return routeInfo;
	}
	public void setRouteInfo(StringPairHolder routeInfo) {
		this.routeInfo = routeInfo;
	}

	
}
