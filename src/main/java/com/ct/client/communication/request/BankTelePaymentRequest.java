/*
 * Builds the bankTelePayment request: the constructor sets the header code, and the setters store
 * the amount, shop, user, account, type and city code as strings for getResponse to post.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BankTelePaymentResponse;

public class BankTelePaymentRequest extends Request<BankTelePaymentResponse> {

	public BankTelePaymentRequest() {

		getHeaderInfos().setCode("bankTelePayment");

	}

	/**
	 * The amount stays a string; no format or range check happens here.
	 */
	public void setPayAmount(String payAmount) {
		this.put("PayAmount", payAmount);
	}

	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setAccount(String account) {
		this.put("Account", account);
	}

	public void setType(String type) {
		this.put("Type", type);
	}

	public void setCityCode(String cityCode) {
		this.put("CityCode", cityCode);
	}

	/**
	 * The reply is parsed into a new BankTelePaymentResponse on each call.
	 */
	@Override
	public BankTelePaymentResponse getResponse() {

		BankTelePaymentResponse response = new BankTelePaymentResponse();
		response.parseXML(httpPost());

		return response;
	}

}
