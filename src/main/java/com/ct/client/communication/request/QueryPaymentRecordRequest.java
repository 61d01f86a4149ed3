/*
 * Sends queryPaymentRecord with PhoneNum and Month fields. Call the setters before getResponse,
 * which performs the post and parses its XML.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryPaymentRecordResponse;

public class QueryPaymentRecordRequest extends
		Request<QueryPaymentRecordResponse> {

	public QueryPaymentRecordRequest() {
		getHeaderInfos().setCode("queryPaymentRecord");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	public void setMonth(String p) {
		this.put("Month", p);
	}

	@Override
	public QueryPaymentRecordResponse getResponse() {
		QueryPaymentRecordResponse response = new QueryPaymentRecordResponse();
		response.parseXML(httpPost());
		return response;
	}
}
