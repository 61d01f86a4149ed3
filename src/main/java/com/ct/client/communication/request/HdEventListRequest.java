/*
 * Forms an hdEventList request from a phone number, shop ID, user ID and event type, then
 * getResponse parses the httpPost reply into an HdEventListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HdEventListResponse;

public class HdEventListRequest extends Request<HdEventListResponse> {

	public HdEventListRequest() {
		super();
		getHeaderInfos().setCode("hdEventList");
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setShopId
	 *            门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setUserId
	 *            用户ID
	 */
	public void setUserId(String setUserId) {
		put("UserId", setUserId);
	}

	/**
	 * @param setType
	 *            互动类型
	 */
	public void setType(String setType) {
		// Type is a free string here; no enum restricts which event types can be sent.
		put("Type", setType);
	}

	/**
	 * Each call creates a new response object.
	 */
	@Override
	public HdEventListResponse getResponse() {
		HdEventListResponse response = new HdEventListResponse();
		response.parseXML(httpPost());
		return response;
	}
}
