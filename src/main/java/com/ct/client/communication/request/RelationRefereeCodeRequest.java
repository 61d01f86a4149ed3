/*
 * Sends a relationRefereeCode request carrying a referee code together with a phone number, shop,
 * user id and IMEI, all as strings put unchanged. It parses the reply XML into a
 * RelationRefereeCodeResponse on each getResponse call.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.RelationRefereeCodeResponse;

public class RelationRefereeCodeRequest extends Request<RelationRefereeCodeResponse> {

	public RelationRefereeCodeRequest(){
		getHeaderInfos().setCode("relationRefereeCode");
	}
	
	public void setPhoneNum(String value){
		put("PhoneNum", value);
	}

	public void setShopId(String value){
		put("ShopId", value);
	}

	public void setUserId(String value){
		put("UserId", value);
	}

	public void setRefereeCode(String value){
		put("RefereeCode", value);
	}

	public void setIMEI(String value){
		put("IMEI", value);
	}

	@Override
	public RelationRefereeCodeResponse getResponse() {
		RelationRefereeCodeResponse response = new RelationRefereeCodeResponse();
		response.parseXML(httpPost());
		return response;
	}

}
