/*
 * Checks an SMS verification code through ywValidateSmsCode, sending PhoneNum, Type and SmsCode.
 * getResponse posts them and parses the XML reply into a YwValidateSmsCodeResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.YwValidateSmsCodeResponse;

/**
 * 验证码验证请求
 */
public class YwValidateSmsCodeRequest extends Request<YwValidateSmsCodeResponse> {
	public YwValidateSmsCodeRequest() {
		super();
		getHeaderInfos().setCode("ywValidateSmsCode");
	}
	
	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}
	
	/**
	 * Type uses the same key as in YwSmsSendRequest, where it picks the kind of SMS.
	 */
	public void setType(String type){
		put("Type", type);
	}
	
	/**
	 *短信验证码
	 */
	public void setSmsCode(String smsCode){
		put("SmsCode", smsCode);
	}


	@Override
	public YwValidateSmsCodeResponse getResponse() {
		YwValidateSmsCodeResponse response = new YwValidateSmsCodeResponse();
		response.parseXML(httpPost());
		return response;
	}
}
