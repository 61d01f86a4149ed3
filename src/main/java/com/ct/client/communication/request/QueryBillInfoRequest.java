/*
 * Sends the same PhoneNum and Month fields as QueryBillInfoAllRequest, but under the code
 * queryBillInfo and with its own response type.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryBillInfoResponse;

public class QueryBillInfoRequest extends Request<QueryBillInfoResponse> {

	public QueryBillInfoRequest() {
		getHeaderInfos().setCode("queryBillInfo");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	/**
	 * No format check is made on the month string here.
	 */
	public void setMonth(String p) {
		this.put("Month", p);
	}

	@Override
	public QueryBillInfoResponse getResponse() {
		QueryBillInfoResponse response = new QueryBillInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
