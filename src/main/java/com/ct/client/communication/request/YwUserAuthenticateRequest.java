/*
 * Submits real-name verification through ywUserAuthenticate, sending ID card number and name
 * together with PhoneNum, UserId and OrderId. getResponse posts them and parses the XML reply into
 * a YwUserAuthenticateResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.YwUserAuthenticateResponse;

/**
 * 实名认证请求
 */
public class YwUserAuthenticateRequest extends Request<YwUserAuthenticateResponse> {
	public YwUserAuthenticateRequest() {
		super();
		getHeaderInfos().setCode("ywUserAuthenticate");
	}
	
	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}
	
	/*身份证*/
	public void setIdCardNumber(String idCardNumber){
		put("IdCardNumber", idCardNumber);
	}
	
	/*姓名*/
	public void setUserName(String userName){
		put("UserName", userName);
	}
	
	/*用户id*/
	public void setUserId(String userId){
		put("UserId", userId);
	}
	
	/*订单id*/
	public void setOrderId(String orderId){
		put("OrderId", orderId);
	}
	@Override
	public YwUserAuthenticateResponse getResponse() {
		YwUserAuthenticateResponse response = new YwUserAuthenticateResponse();
		// Every call posts the identity data again and builds a new response.
		response.parseXML(httpPost());
		return response;
	}
}
