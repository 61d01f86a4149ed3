/*
 * Sends a querySystemMenu request with a phone number, shop and Type string, plus a phone type
 * given as a CardAndRegionConfig.SetmealType, and parses the reply XML into a
 * QuerySystemMenuResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QuerySystemMenuResponse;

public class QuerySystemMenuRequest extends Request<QuerySystemMenuResponse> {

	public QuerySystemMenuRequest(){
		getHeaderInfos().setCode("querySystemMenu");
	}
	
	public void setPhoneNum(String value){
		put("PhoneNum", value);
	}

	public void setShopId(String value){
		put("ShopId", value);
	}

	public void setPhoneType(CardAndRegionConfig.SetmealType phoneType){
		put("PhoneType", phoneType);
	}

	/**
	 * Type here is a free string, while PhoneType above takes an enum constant.
	 */
	public void setType(String value){
		put("Type", value);
	}

	@Override
	public QuerySystemMenuResponse getResponse() {
		QuerySystemMenuResponse response = new QuerySystemMenuResponse();
		response.parseXML(httpPost());
		return response;
	}

}
