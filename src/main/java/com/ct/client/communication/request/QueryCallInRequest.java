/*
 * Sends the queryCallIn operation for the value set with setUserNo, stored under UserNo. The
 * posted reply is parsed into a QueryCallInResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryCallInResponse;

public class QueryCallInRequest extends Request<QueryCallInResponse> {

	public QueryCallInRequest() {
		getHeaderInfos().setCode("queryCallIn");
	}

	public void setUserNo(String p) {
		this.put("UserNo", p);
	}

	@Override
	public QueryCallInResponse getResponse() {
		QueryCallInResponse response = new QueryCallInResponse();
		response.parseXML(httpPost());
		return response;
	}

}
