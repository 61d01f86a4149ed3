/*
 * Sends a jfyFlowInfo2 request with only a phone number and parses the httpPost reply into a new
 * JfyFlowInfo2Response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.JfyFlowInfo2Response;

public class JfyFlowInfo2Request extends Request<JfyFlowInfo2Response> {

	public JfyFlowInfo2Request() {
		super();
		// The header code keeps the trailing 2 of the class name.
		getHeaderInfos().setCode("jfyFlowInfo2");
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	@Override
	public JfyFlowInfo2Response getResponse() {
		JfyFlowInfo2Response response = new JfyFlowInfo2Response();
		response.parseXML(httpPost());
		return response;
	}
}
