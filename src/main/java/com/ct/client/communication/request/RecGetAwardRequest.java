/*
 * Sends the getAward operation with PhoneNbr, RndCode and AwardId fields, keyed PhoneNbr rather
 * than PhoneNum. getResponse posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.RecGetAwardResponse;

public class RecGetAwardRequest extends Request<RecGetAwardResponse> {

	public RecGetAwardRequest() {
		getHeaderInfos().setCode("getAward");
	}

	public void setPhoneNbr(String p) {
		this.put("PhoneNbr", p);
	}

	public void setRndCode(String p) {
		this.put("RndCode", p);
	}

	public void setAwardId(String p) {
		this.put("AwardId", p);
	}

	@Override
	public RecGetAwardResponse getResponse() {
		RecGetAwardResponse response = new RecGetAwardResponse();
		response.parseXML(httpPost());
		return response;
	}

}
