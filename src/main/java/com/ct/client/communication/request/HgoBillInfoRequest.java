/*
 * Requests hgoBillInfo for one phone number, with a SetmealType phone type and an IsDirectCon
 * flag. getResponse parses the httpPost reply into an HgoBillInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.HgoBillInfoResponse;

public class HgoBillInfoRequest extends Request<HgoBillInfoResponse> {

	public HgoBillInfoRequest() {
		super();
		getHeaderInfos().setCode("hgoBillInfo");
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setPhoneType
	 *            号码类型，见 CardAndRegionConfig.SetmealType
	 */
	public void setPhoneType(CardAndRegionConfig.SetmealType setPhoneType) {
		put("PhoneType", setPhoneType);
	}

	/**
	 * @param setIsDirectCon
	 *            是否需要返回底量关系
	 */
	public void setIsDirectCon(String setIsDirectCon) {
		// IsDirectCon is a string, not a boolean, so the caller supplies whatever text the flag
		// expects; nothing here converts or checks it.
		put("IsDirectCon", setIsDirectCon);
	}

	@Override
	public HgoBillInfoResponse getResponse() {
		HgoBillInfoResponse response = new HgoBillInfoResponse();
		response.parseXML(httpPost());
		return response;
	}
}
