/*
 * Serializable address record passed between the list and the editor through Bundle and Intent
 * extras. defaultFlag holds "1" for the default address, and copyFrom overwrites every field
 * except position from another record.
 */
package com.ct.client.myinfo.address;

import java.io.Serializable;

public class Address implements Serializable {
	public String name;
	public String province;
	public String city;
	public String defaultFlag;
	public String county;
	public String countyCode;
	public String fullAddress;
	public String phoneText;
	public String address;
	public String phone;
	public String mobile;
	public String postCode;
	public String email;
	public String provinceCode;
	public String cityCode;
	public String reserved1;
	public String addressId;
	public String reserved2;
	public Object position;
	
	/**
	 * Only the exact string "1" counts as default; null, empty or "0" do not.
	 */
	public boolean isDefault(){
		return "1".equals(defaultFlag);
	}
	
	public void setDefault(boolean b){
		defaultFlag = b?"1":"0";
	}

	/**
	 * Used as an int message argument and, with "" prepended, to build the "1" or "0" flag string.
	 */
	public static int toFlag(boolean b) {
		return b?1:0;
	}

	public void copyFrom(Address source) {
		this.name = source.name;
		this.province = source.province;
		this.city = source.city;
		this.defaultFlag = source.defaultFlag;
		this.county = source.county;
		this.countyCode = source.countyCode;
		this.fullAddress = source.fullAddress;
		this.phoneText = source.phoneText;
		this.address = source.address;
		this.phone = source.phone;
		this.mobile = source.mobile;
		this.postCode = source.postCode;
		this.email = source.email;
		this.provinceCode = source.provinceCode;
		this.cityCode = source.cityCode;
		this.reserved1 = source.reserved1;
		this.addressId = source.addressId;
		this.reserved2 = source.reserved2;
	}
}
