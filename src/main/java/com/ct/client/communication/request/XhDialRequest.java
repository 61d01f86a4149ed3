/*
 * Sends the xhDial operation with PhoneNum, XiaoHao and Target parameters. getResponse posts them
 * and parses the XML reply into an XhDialResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhDialResponse;

/**
 * 打电话请求
 */
public class XhDialRequest extends Request<XhDialResponse> {
	public XhDialRequest() {
		super();
		getHeaderInfos().setCode("xhDial");
	}

	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}

	/**
	 *小号
	 */
	public void setXiaoHao(String xiaoHao){
		put("XiaoHao", xiaoHao);
	}

	/**
	 * 客户端拨打号码
	 */
	public void setTarget(String target){
		// Target is the number being dialled, kept separate from the caller's own PhoneNum and
		// XiaoHao.
		put("Target", target);
	}


	@Override
	public XhDialResponse getResponse() {
		XhDialResponse response = new XhDialResponse();
		response.parseXML(httpPost());
		return response;
	}
}
