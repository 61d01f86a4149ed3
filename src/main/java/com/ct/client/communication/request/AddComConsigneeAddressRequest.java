/*
 * Builds the addComConsigneeAddress request, which carries a consignee's contact and address
 * details. The constructor sets the header code, each setter stores its string under a fixed key,
 * and getResponse posts what has been stored and parses the reply into a new response. The setters
 * may be called in any order, but they must all come before getResponse for their values to be
 * sent.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.AddComConsigneeAddressResponse;

public class AddComConsigneeAddressRequest extends Request<AddComConsigneeAddressResponse> {

	public AddComConsigneeAddressRequest() {

		getHeaderInfos().setCode("addComConsigneeAddress");
	}

	public void setCusMobile(String cusMobile) {
		this.put("CusMobile", cusMobile);
	}

	public void setCityName(String cityName) {
		this.put("CityName", cityName);
	}

	public void setPostCode(String postCode) {
		this.put("PostCode", postCode);
	}

	public void setProvinceName(String provinceName) {
		this.put("ProvinceName", provinceName);
	}

	public void setAddressId(String addressId) {
		this.put("AddressId", addressId);
	}

	public void setUserType(String userType) {
		this.put("UserType", userType);
	}

	/**
	 * City, Province and County are keys separate from CityName, ProvinceName and CountyName;
	 * setting one of a pair does not fill in the other.
	 */
	public void setCity(String city) {
		this.put("City", city);
	}

	public void setCountyName(String countyName) {
		this.put("CountyName", countyName);
	}

	public void setCusEmail(String cusEmail) {
		this.put("CusEmail", cusEmail);
	}

	public void setCusTelnum(String cusTelnum) {
		this.put("CusTelnum", cusTelnum);
	}

	public void setCounty(String county) {
		this.put("County", county);
	}

	public void setAddress(String address) {
		this.put("Address", address);
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	/**
	 * The parameter is named isDefault, but its value is stored under the key IfDefault.
	 */
	public void setIfDefault(String isDefault) {
		this.put("IfDefault", isDefault);
	}

	public void setProvince(String province) {
		this.put("Province", province);
	}

	public void setUserName(String userName) {
		this.put("UserName", userName);
	}

	public void setCusName(String cusName) {
		this.put("CusName", cusName);
	}

	/**
	 * No field is checked here, so whatever the setters stored, including nothing, is posted as
	 * is.
	 */
	@Override
	public AddComConsigneeAddressResponse getResponse() {

		AddComConsigneeAddressResponse response = new AddComConsigneeAddressResponse();
		response.parseXML(httpPost());

		return response;
	}

}
