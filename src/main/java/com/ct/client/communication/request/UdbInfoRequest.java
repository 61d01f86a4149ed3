/*
 * Sends a udbInfo request with a phone number and package type and parses the reply into a
 * UdbInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.UdbInfoResponse;

public class UdbInfoRequest extends Request<UdbInfoResponse>{

	public UdbInfoRequest() {
		this.getHeaderInfos().setCode("udbInfo");
	}
	
	public void setPhoneNbr(String phoneNbr) {
		this.put("PhoneNbr",phoneNbr);
	}

	public void setPhoneType(CardAndRegionConfig.SetmealType phoneType) {
		// The enum constant goes into the body map unchanged, and getCacheKey appends its toString
		// value.
		this.put("PhoneType",phoneType);
	}

	@Override
	public UdbInfoResponse getResponse() {
		UdbInfoResponse ret = new UdbInfoResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}
}
