/*
 * Cancels an account through ywUserRemove, sending PhoneNum, UserId and Password. getResponse
 * posts them and parses the XML reply into a YwUserRemoveResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.YwUserRemoveResponse;

/**
 * 注销请求
 */
public class YwUserRemoveRequest extends Request<YwUserRemoveResponse> {
	public YwUserRemoveRequest() {
		super();
		getHeaderInfos().setCode("ywUserRemove");
	}
	
	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}
	
	/*用户Id*/
	public void setUserId(String userId){
		put("UserId", userId);
	}
	
	public void setPassword(String password){
		put("Password", password);
	}

	@Override
	public YwUserRemoveResponse getResponse() {
		YwUserRemoveResponse response = new YwUserRemoveResponse();
		// Each call posts anew, so calling it twice sends the removal twice.
		response.parseXML(httpPost());
		return response;
	}
}
