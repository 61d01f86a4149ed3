/*
 * Sends a queryadlist request, whose header code is all lower case, for a page of ads by phone
 * number and shop. The entry point and phone type are given as CardAndRegionConfig enum constants,
 * and the reply is parsed into a QueryAdListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryAdListResponse;

public class QueryAdListRequest extends Request<QueryAdListResponse> {

	public QueryAdListRequest(){
		getHeaderInfos().setCode("queryadlist");
	}
	
	public void setPhoneNbr(String value){
		put("PhoneNbr", value);
	}
	
	public void setShopId(String value){
		put("ShopId", value);
	}
	
	public void setType(CardAndRegionConfig.EntryPoint entryPoint){
		put("Type", entryPoint);
	}
	
	public void setIndex(String value){
		put("Index", value);
	}
	
	public void setPageSize(String value){
		put("PageSize", value);
	}
	
	public void setPhoneType(CardAndRegionConfig.SetmealType setmealType){
		put("PhoneType", setmealType);
	}

	@Override
	public QueryAdListResponse getResponse() {
		QueryAdListResponse response = new QueryAdListResponse();
		response.parseXML(httpPost());
		return response;
	}

}
