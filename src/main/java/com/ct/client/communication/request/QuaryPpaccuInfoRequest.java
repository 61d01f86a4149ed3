/*
 * Sends the queryPpaccuInfo operation. QueryPpaccuInfoRequest uses the same code and response
 * type.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryPpaccuInfoResponse;

public class QuaryPpaccuInfoRequest extends Request<QueryPpaccuInfoResponse> {

	public QuaryPpaccuInfoRequest() {
		getHeaderInfos().setCode("queryPpaccuInfo");
	}

	/**
	 * The number is stored under the key PhoneNum, not PhoneNbr.
	 */
	public void setPhoneNbr(String p) {
		this.put("PhoneNum", p);
	}

	@Override
	public QueryPpaccuInfoResponse getResponse() {
		QueryPpaccuInfoResponse response = new QueryPpaccuInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
