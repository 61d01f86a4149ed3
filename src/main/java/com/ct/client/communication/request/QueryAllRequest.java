/*
 * Sends the queryAll operation for one number, stored under PhoneNum, and parses the posted
 * reply's XML into a new QueryAllResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryAllResponse;

public class QueryAllRequest extends Request<QueryAllResponse> {

	public QueryAllRequest() {
		getHeaderInfos().setCode("queryAll");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	@Override
	public QueryAllResponse getResponse() {
		QueryAllResponse response = new QueryAllResponse();
		response.parseXML(httpPost());
		return response;
	}

}
