/*
 * Fetches home-page data through xhMainInfo, with the phone number as its only parameter.
 * getResponse posts it and parses the XML reply into an XhMainInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhMainInfoResponse;

/**
 * 主页信息请求
 */
public class XhMainInfoRequest extends Request<XhMainInfoResponse> {
	public XhMainInfoRequest() {
		super();
		getHeaderInfos().setCode("xhMainInfo");
	}
	
	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}
	
	@Override
	public XhMainInfoResponse getResponse() {
		XhMainInfoResponse response = new XhMainInfoResponse();
		response.parseXML(httpPost());
		return response;
	}
}
