/*
 * Sends a queryapplist request, with a lower-case header code, for a page of apps by phone number,
 * shop and CardAndRegionConfig.AppCategory, paged with Index and PageSize, and parses the reply
 * XML into a QueryAppListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryAppListResponse;

public class QueryAppListRequest extends Request<QueryAppListResponse> {

	public QueryAppListRequest(){
		getHeaderInfos().setCode("queryapplist");
	}
	
	public void setPhoneNbr(String value){
		put("PhoneNbr", value);
	}
	
	public void setShopId(String value){
		put("ShopId", value);
	}
	
	public void setAppType(CardAndRegionConfig.AppCategory category){
		put("AppType", category);
	}
	
	public void setIndex(String value){
		put("Index", value);
	}
	
	public void setPageSize(String value){
		put("PageSize", value);
	}

	@Override
	public QueryAppListResponse getResponse() {
		QueryAppListResponse response = new QueryAppListResponse();
		response.parseXML(httpPost());
		return response;
	}

}
