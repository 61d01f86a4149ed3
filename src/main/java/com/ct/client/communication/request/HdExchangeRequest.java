/*
 * Builds an hdExchange request from phone, shop, user, trade code, Radetype, Targetnumber and
 * RandomCode strings, each passed to put under a key that matches its setter. getResponse parses
 * the httpPost reply into an HdExchangeResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HdExchangeResponse;

public class HdExchangeRequest extends Request<HdExchangeResponse> {

	public HdExchangeRequest() {
		super();
		getHeaderInfos().setCode("hdExchange");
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
	 * @param setTradeCode
	 *            	订单号
	 */
	public void setTradeCode(String setTradeCode) {
		put("TradeCode", setTradeCode);
	}

	/**
	 * Radetype and Targetnumber are spelled with lowercase letters after the first, exactly as the
	 * keys appear, and the setters add no checks.
	 */
	public void setRadetype(String setRadetype) {
		put("Radetype", setRadetype);
	}

	public void setTargetnumber(String setTargetnumber) {
		put("Targetnumber", setTargetnumber);
	}

	public void setRandomCode(String setRandomCode) {
		put("RandomCode", setRandomCode);
	}

	@Override
	public HdExchangeResponse getResponse() {
		HdExchangeResponse response = new HdExchangeResponse();
		response.parseXML(httpPost());
		return response;
	}
}
