/*
 * Sends operation code ppaccuFlowInfo, not queryPpaccuFlowInfo, with PhoneNum and IsDirectCon
 * fields stored as given.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryPpaccuFlowInfoResponse;

public class QueryPpaccuFlowInfoRequest extends
		Request<QueryPpaccuFlowInfoResponse> {

	public QueryPpaccuFlowInfoRequest() {
		getHeaderInfos().setCode("ppaccuFlowInfo");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	public void setIsDirectCon(String p) {
		this.put("IsDirectCon", p);
	}

	/**
	 * Parses the reply from httpPost into a new QueryPpaccuFlowInfoResponse on each call.
	 */
	@Override
	public QueryPpaccuFlowInfoResponse getResponse() {
		QueryPpaccuFlowInfoResponse response = new QueryPpaccuFlowInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
