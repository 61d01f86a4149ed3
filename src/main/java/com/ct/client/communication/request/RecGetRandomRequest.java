/*
 * Sends operation code getRandom2 with PhoneNbr and AwardId fields, keyed PhoneNbr rather than
 * PhoneNum. getResponse then posts them and parses the reply into RecGetRandomResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.RecGetRandomResponse;

public class RecGetRandomRequest extends Request<RecGetRandomResponse> {

	public RecGetRandomRequest() {
		getHeaderInfos().setCode("getRandom2");
	}

	public void setPhoneNbr(String p) {
		this.put("PhoneNbr", p);
	}

	public void setAwardId(String p) {
		this.put("AwardId", p);
	}

	@Override
	public RecGetRandomResponse getResponse() {
		RecGetRandomResponse response = new RecGetRandomResponse();
		response.parseXML(httpPost());
		return response;
	}

}
