/*
 * Sends queryPpaccuInfo with a PhoneNum field, the same operation code QuaryPpaccuInfoRequest
 * uses. The XML reply is parsed into QueryPpaccuInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryPpaccuInfoResponse;

public class QueryPpaccuInfoRequest extends
		Request<QueryPpaccuInfoResponse> {

	public QueryPpaccuInfoRequest() {
		getHeaderInfos().setCode("queryPpaccuInfo");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	@Override
	public QueryPpaccuInfoResponse getResponse() {
		QueryPpaccuInfoResponse response = new QueryPpaccuInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
