/*
 * Requests hgoYyLlDx for a charged phone number, with a SetmealType phone type and an IsDirectCon
 * flag. getResponse parses the httpPost reply into an HgoYyLlDxResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.HgoYyLlDxResponse;

public class HgoYyLlDxRequest extends Request<HgoYyLlDxResponse> {

	public HgoYyLlDxRequest() {
		super();
		getHeaderInfos().setCode("hgoYyLlDx");
	}

	/**
	 * @param setPhoneNum
	 *            收费号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setPhoneType
	 *            号码类型, 见 CardAndRegionConfig.SetmealType
	 */
	public void setPhoneType(CardAndRegionConfig.SetmealType setPhoneType) {
		put("PhoneType", setPhoneType);
	}

	/**
	 * @param setIsDirectCon
	 *            是否需要返回底量关系
	 */
	public void setIsDirectCon(String setIsDirectCon) {
		put("IsDirectCon", setIsDirectCon);
	}

	/**
	 * Each call builds a new response and calls httpPost again, so calling it twice posts twice.
	 */
	@Override
	public HgoYyLlDxResponse getResponse() {
		HgoYyLlDxResponse response = new HgoYyLlDxResponse();
		response.parseXML(httpPost());
		return response;
	}
}
