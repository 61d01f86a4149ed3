/*
 * Logs in with an SMS code through ywUseSmsLogin, and the constructor also sets a header token.
 * getResponse posts PhoneNum and RandomCode and parses the XML reply into a YwUseSmsLoginResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.request.model.HeaderInfos;
import com.ct.client.communication.response.YwUseSmsLoginResponse;

/**
 * 短信登录请求
 */
public class YwUseSmsLoginRequest extends Request<YwUseSmsLoginResponse> {
	public YwUseSmsLoginRequest() {
		super();
		getHeaderInfos().setCode("ywUseSmsLogin");
		getHeaderInfos();
		// This is a static call on HeaderInfos, and the token is the text "null", not a null
		// reference.
		HeaderInfos.setToken("null");
	}

	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}

	public void setRandomCode(String randomCode){
		put("RandomCode", randomCode);
	}

	@Override
	public YwUseSmsLoginResponse getResponse() {
		YwUseSmsLoginResponse response = new YwUseSmsLoginResponse();
		response.parseXML(httpPost());
		return response;
	}
}
