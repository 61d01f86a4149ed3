/*
 * Sends a myHdBonus request identified by phone number, shop ID and user ID, the same three keys
 * the other Hd requests use, and parses the httpPost reply into a new MyHdBonusResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.MyHdBonusResponse;

public class MyHdBonusRequest extends Request<MyHdBonusResponse> {

	public MyHdBonusRequest() {
		super();
		getHeaderInfos().setCode("myHdBonus");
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
	 *            	门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setUserId
	 *            	用户ID
	 */
	public void setUserId(String setUserId) {
		put("UserId", setUserId);
	}

	/**
	 * Each call posts again and returns a new response.
	 */
	@Override
	public MyHdBonusResponse getResponse() {
		MyHdBonusResponse response = new MyHdBonusResponse();
		response.parseXML(httpPost());
		return response;
	}
}
