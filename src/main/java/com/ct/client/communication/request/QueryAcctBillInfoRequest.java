/*
 * Sends operation queryAcctBillInfo with a single PhoneNum field. getResponse posts it and parses
 * the XML reply into QueryAcctBillInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryAcctBillInfoResponse;

public class QueryAcctBillInfoRequest extends Request<QueryAcctBillInfoResponse> {

	public QueryAcctBillInfoRequest() {
		getHeaderInfos().setCode("queryAcctBillInfo");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	@Override
	public QueryAcctBillInfoResponse getResponse() {
		QueryAcctBillInfoResponse response = new QueryAcctBillInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
