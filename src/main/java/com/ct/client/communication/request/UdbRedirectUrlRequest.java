/*
 * Requests a redirect address under code udbRedirectUrl for a phone number, access token and
 * user-info source type, and parses the reply into a UdbRedirectUrlResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.UdbRedirectUrlResponse;

public class UdbRedirectUrlRequest extends Request<UdbRedirectUrlResponse>{

	public UdbRedirectUrlRequest() {
		this.getHeaderInfos().setCode("udbRedirectUrl");
	}
	
	public void setPhoneNbr(String phoneNbr) {
		this.put("PhoneNbr",phoneNbr);
	}

	public void setAccessToken(String accessToken) {
		// Because the token is a body field, getCacheKey includes it whenever it is non-empty.
		this.put("AccessToken", accessToken);
	}

	public void setType(CardAndRegionConfig.UserInfoSource type) {
		this.put("Type", type);
	}

	@Override
	public UdbRedirectUrlResponse getResponse() {
		UdbRedirectUrlResponse ret = new UdbRedirectUrlResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}
}
