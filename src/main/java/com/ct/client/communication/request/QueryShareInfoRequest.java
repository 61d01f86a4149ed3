/*
 * Sends a queryShareInfo request for a page of records for one phone number, paged by PageNo and
 * PageSize, and parses the reply XML into a QueryShareInfoResponse on each getResponse call.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryShareInfoResponse;

public class QueryShareInfoRequest extends Request<QueryShareInfoResponse> {

	public QueryShareInfoRequest(){
		getHeaderInfos().setCode("queryShareInfo");
	}
	
	public void setPhoneNum(String value){
		put("PhoneNum", value);
	}

	public void setPageNo(String value){
		put("PageNo", value);
	}

	public void setPageSize(String value){
		put("PageSize", value);
	}

	@Override
	public QueryShareInfoResponse getResponse() {
		QueryShareInfoResponse response = new QueryShareInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
