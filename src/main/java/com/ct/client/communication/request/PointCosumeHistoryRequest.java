/*
 * Sends a pointCosumeHistory request. The constructor sets the header code, the setters put
 * PhoneNbr, CondItemValue and CodeType, and getResponse posts them and parses the reply into a
 * PointCosumeHistoryResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.PointCosumeHistoryResponse;

public class PointCosumeHistoryRequest extends Request<PointCosumeHistoryResponse> {

	public PointCosumeHistoryRequest(){
		getHeaderInfos().setCode("pointCosumeHistory");
	}
	
	public void setPhoneNbr(String value){
		put("PhoneNbr", value);
	}

	public void setCondItemValue(String value){
		put("CondItemValue", value);
	}

	/**
	 * The account type goes in as a CardAndRegionConfig.AccountType constant, not as a string.
	 */
	public void setCodeType(CardAndRegionConfig.AccountType codeType){
		put("CodeType", codeType);
	}

	@Override
	public PointCosumeHistoryResponse getResponse() {
		PointCosumeHistoryResponse response = new PointCosumeHistoryResponse();
		response.parseXML(httpPost());
		return response;
	}

}
