/*
 * Forms an hdEventSms request identified by phone, shop, user and order ID, and getResponse parses
 * the httpPost reply into an HdEventSmsResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HdEventSmsResponse;

public class HdEventSmsRequest extends Request<HdEventSmsResponse> {

	public HdEventSmsRequest() {
		super();
		getHeaderInfos().setCode("hdEventSms");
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
	 * @param setOrderId
	 *            订单Id
	 */
	public void setOrderId(String setOrderId) {
		// OrderId is the only key not shared with HdEventListRequest, whose other three keys match
		// this class.
		put("OrderId", setOrderId);
	}

	@Override
	public HdEventSmsResponse getResponse() {
		HdEventSmsResponse response = new HdEventSmsResponse();
		response.parseXML(httpPost());
		return response;
	}
}
