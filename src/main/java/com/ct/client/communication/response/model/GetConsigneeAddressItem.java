/*
 * Holds one saved consignee address as seventeen string fields with capitalised names. None is
 * initialised, so missing values stay null.
 */
package com.ct.client.communication.response.model;

/**
 * 类描述：收件人地址
 *
 */
public class GetConsigneeAddressItem {
	public String CusMobile;  // 电话
	public String  CityName; // 城市名称
	public String PostCode; // 邮编
	public String ProvinceName; // 省份名称
	public String AddressId;// 地址ID
	public String  UserType; // 用户类型
	/**
	 * City, County and Province are separate fields from the CityName, CountyName and ProvinceName
	 * values above.
	 */
	public String   City; // 城市
	public String CountyName; // 县城名
	public String CusEmail;//  邮箱
	public String CusTelnum ; // 电话号码
	public String County ; // 县
	public String Address ; // 地址
	public String UserId ;
	public String IfDefault; // 是否是默认地址
	public String Province;  // 省
	public String UserName;
	public String CusName;
	@Override
	public String toString() {
		// Lists all seventeen fields in declaration order.
		return "GetConsigneeAddressItem [CusMobile=" + CusMobile
				+ ", CityName=" + CityName + ", PostCode=" + PostCode
				+ ", ProvinceName=" + ProvinceName + ", AddressId=" + AddressId
				+ ", UserType=" + UserType + ", City=" + City + ", CountyName="
				+ CountyName + ", CusEmail=" + CusEmail + ", CusTelnum="
				+ CusTelnum + ", County=" + County + ", Address=" + Address
				+ ", UserId=" + UserId + ", IfDefault=" + IfDefault
				+ ", Province=" + Province + ", UserName=" + UserName
				+ ", CusName=" + CusName + "]";
	}
	
	
	
}
