/*
 * Holds a phone number with its province, city, prepayment, level and sales product id as public
 * strings. These fields start null, so toString prints "null" for any field not assigned.
 */
package com.ct.client.communication.response.model;

public class QryPhoneNumberInfoItem {
	public String phoneNumber;
	public String province;
	public String city;
	public String prepayMent;
	public String level;
	public String salesProdId;
	
	@Override
	public String toString() {
		return "QryPhoneNumberInfoItem [phoneNumber=" + phoneNumber
				+ ", province=" + province + ", city=" + city + ", prepayMent="
				+ prepayMent + ", level=" + level + ", salesProdId="
				+ salesProdId + "]";
	}
	
}
