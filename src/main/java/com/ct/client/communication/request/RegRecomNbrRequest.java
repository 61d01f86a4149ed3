/*
 * Sends operation regRecomNbr with PhoneNbr and RecomNbr stored as given. getResponse posts them
 * and parses the XML into a new RegRecomNbrResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.RegRecomNbrResponse;

public class RegRecomNbrRequest extends Request<RegRecomNbrResponse> {

	public RegRecomNbrRequest() {
		getHeaderInfos().setCode("regRecomNbr");
	}

	public void setPhoneNbr(String p) {
		this.put("PhoneNbr", p);
	}

	public void setRecomNbr(String p) {
		this.put("RecomNbr", p);
	}

	@Override
	public RegRecomNbrResponse getResponse() {
		RegRecomNbrResponse response = new RegRecomNbrResponse();
		response.parseXML(httpPost());
		return response;
	}

}
