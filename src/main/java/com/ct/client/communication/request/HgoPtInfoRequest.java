/*
 * Requests hgoPtInfo with the same three parameters as HgoBillInfoRequest, except that the number
 * goes under PhoneNbr rather than PhoneNum. getResponse parses the httpPost reply into an
 * HgoPtInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.HgoPtInfoResponse;

public class HgoPtInfoRequest extends Request<HgoPtInfoResponse> {

	public HgoPtInfoRequest() {
		super();
		getHeaderInfos().setCode("hgoPtInfo");
	}

	/**
	 * @param setPhoneNbr
	 *            手机号码
	 */
	public void setPhoneNbr(String setPhoneNbr) {
		put("PhoneNbr", setPhoneNbr);
	}

	/**
	 * @param setPhoneType
	 *            号码类型，见 CardAndRegionConfig.SetmealType
	 */
	public void setPhoneType(CardAndRegionConfig.SetmealType setPhoneType) {
		// The SetmealType constant is passed to put as an object and is not converted to text
		// here.
		put("PhoneType", setPhoneType);
	}

	/**
	 * @param setIsDirectCon
	 *           是否需要返回底量关系
	 */
	public void setIsDirectCon(String setIsDirectCon) {
		put("IsDirectCon", setIsDirectCon);
	}

	@Override
	public HgoPtInfoResponse getResponse() {
		HgoPtInfoResponse response = new HgoPtInfoResponse();
		response.parseXML(httpPost());
		return response;
	}
}
