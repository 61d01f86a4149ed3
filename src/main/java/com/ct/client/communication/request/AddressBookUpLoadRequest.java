/*
 * Sends the "addressBookUpLoad" operation. Setters put seven string fields, and getResponse posts
 * them and parses the reply into an AddressBookUpLoadResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.AddressBookUpLoadResponse;

public class AddressBookUpLoadRequest extends Request<AddressBookUpLoadResponse> {
	
	public AddressBookUpLoadRequest() {
		super();
		this.getHeaderInfos().setCode("addressBookUpLoad");
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	public void setPhoneNumber(String phoneNumber) {
		this.put("PhoneNumber", phoneNumber);
	}
	
	public void setDeviceToken(String deviceToken) {
		this.put("DeviceToken", deviceToken);
	}

	/**
	 * Data is put as one String, so any encoding of its content into that string is up to the
	 * caller.
	 */
	public void setData(String data) {
		this.put("Data", data);
	}
	
	public void setBatchNo(String batchNo) {
		this.put("BatchNo", batchNo);
	}
	/**
	 * NoMore is a String, not a boolean, so the caller decides the exact text that is sent.
	 */
	public void setNoMore(String noMore) {
		this.put("NoMore", noMore);
	}

	
	@Override
	public AddressBookUpLoadResponse getResponse() {
		AddressBookUpLoadResponse response = new AddressBookUpLoadResponse();
		response.parseXML(this.httpPost());
		return response;
	}
}
