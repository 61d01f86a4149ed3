/*
 * Sends a queryPhoneSections request that carries only its header code and no parameters, and
 * parses the reply XML into a QueryPhoneSectionsResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QueryPhoneSectionsResponse;

public class QueryPhoneSectionsRequest extends Request<QueryPhoneSectionsResponse> {

	public QueryPhoneSectionsRequest(){
		getHeaderInfos().setCode("queryPhoneSections");
	}
	
	@Override
	public QueryPhoneSectionsResponse getResponse() {
		QueryPhoneSectionsResponse response = new QueryPhoneSectionsResponse();
		response.parseXML(httpPost());
		return response;
	}

}
