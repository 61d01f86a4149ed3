/*
 * Logs in with phone number and password through ywUserLogin, and the constructor also sets a
 * header token. getResponse posts the credentials and parses the XML reply into a
 * YwUserLoginResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.request.model.HeaderInfos;
import com.ct.client.communication.response.YwUserLoginResponse;

/**
 * 登录请求
 */
public class YwUserLoginRequest extends Request<YwUserLoginResponse> {
	public YwUserLoginRequest() {
		super();
		getHeaderInfos().setCode("ywUserLogin");
		getHeaderInfos();
		// As in YwUseSmsLoginRequest, this is a static call that sets the token to the text
		// "null".
		HeaderInfos.setToken("null");
	}

	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}

	public void setPassword(String password){
		put("Password", password);
	}

	@Override
	public YwUserLoginResponse getResponse() {
		YwUserLoginResponse response = new YwUserLoginResponse();
		response.parseXML(httpPost());
		return response;
	}
}
