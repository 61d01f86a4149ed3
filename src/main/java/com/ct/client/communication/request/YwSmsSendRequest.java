/*
 * Asks through ywSmsSend for a verification code to be texted to PhoneNum, with Type choosing the
 * kind of SMS. getResponse posts them and parses the XML reply into a YwSmsSendResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.YwSmsSendResponse;

/**
 * 发送验证码请求
 */
public class YwSmsSendRequest extends Request<YwSmsSendResponse> {
	public YwSmsSendRequest() {
		super();
		getHeaderInfos().setCode("ywSmsSend");
	}
	
	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}
	
	/*短信类型*/
	public void setType(String type){
		put("Type", type);
	}
	@Override
	public YwSmsSendResponse getResponse() {
		YwSmsSendResponse response = new YwSmsSendResponse();
		response.parseXML(httpPost());
		return response;
	}
}
