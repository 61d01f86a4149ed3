/*
 * Switches a XiaoHao on or off through xhSetOpen, with PhoneNum, XiaoHao and Status as parameters.
 * getResponse posts them and parses the XML reply into an XhSetOpenResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhSetOpenResponse;

/**
 * 设置小号开机/关机
 */
public class XhSetOpenRequest extends Request<XhSetOpenResponse> {
	public XhSetOpenRequest() {
		super();
		getHeaderInfos().setCode("xhSetOpen");
	}
	
	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}
	
	/*小号*/
	public void setXiaoHao(String xiaoHao){
		put("XiaoHao", xiaoHao);
	}
	
	/**
	 * Status is put as the raw String given.
	 */
	public void setStatus(String status){
		put("Status", status);
	}
	@Override
	public XhSetOpenResponse getResponse() {
		XhSetOpenResponse response = new XhSetOpenResponse();
		response.parseXML(httpPost());
		return response;
	}
}
