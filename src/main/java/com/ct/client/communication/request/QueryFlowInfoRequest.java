/*
 * Sends operation queryFlowInfo with one PhoneNum field. getResponse turns the XML returned by
 * httpPost into a QueryFlowInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryFlowInfoResponse;

public class QueryFlowInfoRequest extends Request<QueryFlowInfoResponse> {

	public QueryFlowInfoRequest() {
		getHeaderInfos().setCode("queryFlowInfo");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	@Override
	public QueryFlowInfoResponse getResponse() {
		QueryFlowInfoResponse response = new QueryFlowInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
