/*
 * Sends the operation code queryCanuse, spelled with a lowercase u, carrying PhoneNum and
 * IsDirectCon. getResponse posts these fields and parses the reply XML.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryCanUseResponse;

public class QueryCanUseRequest extends Request<QueryCanUseResponse> {

	public QueryCanUseRequest() {
		getHeaderInfos().setCode("queryCanuse");
	}

	public void setPhoneNum(String p) {
		this.put("PhoneNum", p);
	}

	public void setIsDirectCon(String p) {
		this.put("IsDirectCon", p);
	}

	@Override
	public QueryCanUseResponse getResponse() {
		QueryCanUseResponse response = new QueryCanUseResponse();
		response.parseXML(httpPost());
		return response;
	}

}
