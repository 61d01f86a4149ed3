/*
 * Sends queryBillInfoUser with PhoneNum, Month and IsDirectCon fields. Each setter stores its
 * string as given, and getResponse posts the fields and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryBillInfoUserResponse;

public class QueryBillInfoUserRequest extends
		Request<QueryBillInfoUserResponse> {

	public QueryBillInfoUserRequest() {
		getHeaderInfos().setCode("queryBillInfoUser");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	public void setMonth(String p) {
		this.put("Month", p);
	}

	/**
	 * Stored verbatim as a string, not as a boolean.
	 */
	public void setIsDirectCon(String p) {
		this.put("IsDirectCon", p);
	}

	@Override
	public QueryBillInfoUserResponse getResponse() {
		QueryBillInfoUserResponse response = new QueryBillInfoUserResponse();
		response.parseXML(httpPost());
		return response;
	}

}
