/*
 * Resets an account password through ywPasswordReset, sending the phone number, the new password
 * and a RandomCode. getResponse posts them and parses the XML reply into a
 * YwPasswordResetResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.YwPasswordResetResponse;

/**
 * 重置密码请求
 */
public class YwPasswordResetRequest extends Request<YwPasswordResetResponse> {
	public YwPasswordResetRequest() {
		super();
		getHeaderInfos().setCode("ywPasswordReset");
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
	
	/**
	 * RandomCode is the same key that YwUseSmsLoginRequest uses for its code.
	 */
	public void setRandomCode(String randomCode){
		put("RandomCode", randomCode);
	}
	@Override
	public YwPasswordResetResponse getResponse() {
		YwPasswordResetResponse response = new YwPasswordResetResponse();
		response.parseXML(httpPost());
		return response;
	}
}
