/*
 * Requests getRandomInfo for the number given to setPhoneNbr, with an account type taken from
 * CardAndRegionConfig.AccountCode. getResponse parses the httpPost reply into a
 * GetRandomInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.GetRandomInfoResponse;

public class GetRandomInfoRequest extends Request<GetRandomInfoResponse> {

	public GetRandomInfoRequest() {
		super();
		getHeaderInfos().setCode("getRandomInfo");
	}

	/**
	 * @param setPhoneNbr
	 *            接收短信的号码
	 */
	public void setPhoneNbr(String setPhoneNbr) {
		put("PhoneNbr", setPhoneNbr);
	}

	/**
	 * @param setAccountType
	 *            类型, 见 CardAndRegionConfig.AccountCode
	 */
	public void setAccountType(CardAndRegionConfig.AccountCode setAccountType) {
		// The AccountCode constant is passed to put as an object, so a null argument reaches put
		// unchanged.
		put("AccountType", setAccountType);
	}

	@Override
	public GetRandomInfoResponse getResponse() {
		GetRandomInfoResponse response = new GetRandomInfoResponse();
		response.parseXML(httpPost());
		return response;
	}
}
