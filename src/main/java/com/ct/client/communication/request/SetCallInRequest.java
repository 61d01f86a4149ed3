/*
 * Sends setCallIn with a UserNo and an OperType, both strings passed through unchanged.
 * getResponse posts them and parses the XML reply into SetCallInResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.SetCallInResponse;

public class SetCallInRequest extends Request<SetCallInResponse> {

	public SetCallInRequest() {
		getHeaderInfos().setCode("setCallIn");
	}

	public void setUserNo(String p) {
		this.put("UserNo", p);
	}

	public void setOperType(String p) {
		this.put("OperType", p);
	}

	@Override
	public SetCallInResponse getResponse() {
		SetCallInResponse response = new SetCallInResponse();
		response.parseXML(httpPost());
		return response;
	}

}
