/*
 * Mirrors QueryCallInRequest but uses the code queryCallTime: one UserNo field, then getResponse
 * posts it and parses the XML reply into a new QueryCallTimeResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryCallTimeResponse;

public class QueryCallTimeRequest extends Request<QueryCallTimeResponse> {

	public QueryCallTimeRequest() {
		getHeaderInfos().setCode("queryCallTime");
	}

	public void setUserNo(String p) {
		this.put("UserNo", p);
	}

	@Override
	public QueryCallTimeResponse getResponse() {
		QueryCallTimeResponse response = new QueryCallTimeResponse();
		response.parseXML(httpPost());
		return response;
	}

}
