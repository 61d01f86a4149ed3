/*
 * Asks through xhQueryUsedDays how long a XiaoHao has been in use, keyed by PhoneNum and XiaoHao.
 * getResponse posts these and parses the XML reply into an XhQueryUsedDaysResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhQueryUsedDaysResponse;

/**
 * 查询小号使用时间
 */
public class XhQueryUsedDaysRequest extends Request<XhQueryUsedDaysResponse> {
	public XhQueryUsedDaysRequest() {
		super();
		getHeaderInfos().setCode("xhQueryUsedDays");
	}

	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}

	/**
	 * 小号
	 */
	public void setXiaoHao(String xiaoHao){
		put("XiaoHao", xiaoHao);
	}
	@Override
	public XhQueryUsedDaysResponse getResponse() {
		XhQueryUsedDaysResponse response = new XhQueryUsedDaysResponse();
		// A new post is made on every call.
		response.parseXML(httpPost());
		return response;
	}
}
