/*
 * Registers an account through ywUserRegister with PhoneNum, Password and UserEmail. getResponse
 * posts them and parses the XML reply into a YwUserRegisterResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.YwUserRegisterResponse;

/**
 * 用户注册请求
 */
public class YwUserRegisterRequest extends Request<YwUserRegisterResponse> {
	public YwUserRegisterRequest() {
		super();
		getHeaderInfos().setCode("ywUserRegister");
	}

	/**手机号*/
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}

	/**
	 * The password goes into the parameters as passed in, with no transformation here.
	 */
	public void setPassword(String password){
		put("Password", password);
	}

	public void setUserEmail(String userEmail){
		put("UserEmail", userEmail);
	}
	@Override
	public YwUserRegisterResponse getResponse() {
		YwUserRegisterResponse response = new YwUserRegisterResponse();
		response.parseXML(httpPost());
		return response;
	}
}
