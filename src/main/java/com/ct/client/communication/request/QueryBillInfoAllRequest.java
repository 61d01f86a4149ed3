/*
 * Sends queryBillInfoAll with PhoneNum and Month fields, both plain strings passed through
 * unchecked. The XML returned by httpPost is parsed into a QueryBillInfoAllResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryBillInfoAllResponse;

public class QueryBillInfoAllRequest extends Request<QueryBillInfoAllResponse> {

	public QueryBillInfoAllRequest() {
		getHeaderInfos().setCode("queryBillInfoAll");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	public void setMonth(String p) {
		this.put("Month", p);
	}

	@Override
	public QueryBillInfoAllResponse getResponse() {
		QueryBillInfoAllResponse response = new QueryBillInfoAllResponse();
		response.parseXML(httpPost());
		return response;
	}

}
