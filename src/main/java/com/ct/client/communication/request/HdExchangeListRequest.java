/*
 * Sends an hdExchangeList request with a phone number and a Qytype value, and returns the httpPost
 * reply parsed into a new HdExchangeListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.HdExchangeListResponse;

public class HdExchangeListRequest extends Request<HdExchangeListResponse> {

	public HdExchangeListRequest() {
		super();
		getHeaderInfos().setCode("hdExchangeList");
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setQytype
	 *            充值类型
	 */
	public void setQytype(String setQytype) {
		// The key is Qytype with a lowercase t, matching the setter name; MyHdExpenseRequest uses
		// the same spelling.
		put("Qytype", setQytype);
	}

	@Override
	public HdExchangeListResponse getResponse() {
		HdExchangeListResponse response = new HdExchangeListResponse();
		response.parseXML(httpPost());
		return response;
	}
}
