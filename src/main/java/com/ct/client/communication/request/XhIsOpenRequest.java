/*
 * Asks through xhIsOpen whether a XiaoHao is switched on. PhoneNum and XiaoHao are put as
 * parameters, and getResponse posts them and parses the XML reply into an XhIsOpenResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhIsOpenResponse;

/**
 * 获取小号是否开启请求
 */
public class XhIsOpenRequest extends Request<XhIsOpenResponse> {
	public XhIsOpenRequest() {
		super();
		getHeaderInfos().setCode("xhIsOpen");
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


	@Override
	public XhIsOpenResponse getResponse() {
		XhIsOpenResponse response = new XhIsOpenResponse();
		response.parseXML(httpPost());
		return response;
	}
}
