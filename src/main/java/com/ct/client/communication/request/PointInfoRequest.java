/*
 * Sends a pointInfo request with a phone number and a CodeType given as a
 * CardAndRegionConfig.AccountType constant, and parses the reply XML into a PointInfoResponse on
 * each getResponse call.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.PointInfoResponse;

public class PointInfoRequest extends Request<PointInfoResponse> {

	public PointInfoRequest(){
		getHeaderInfos().setCode("pointInfo");
	}
	
	public void setPhoneNbr(String value){
		put("PhoneNbr", value);
	}

	public void setCodeType(CardAndRegionConfig.AccountType codeType){
		put("CodeType", codeType);
	}

	@Override
	public PointInfoResponse getResponse() {
		PointInfoResponse response = new PointInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
