/*
 * Sends an SMS from a XiaoHao through xhSendSms. PhoneNum and XiaoHao identify the sender,
 * CalledNo the recipient and Content the text; getResponse posts them and parses the XML reply
 * into an XhSendSmsResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhSendSmsResponse;

/**
 * 用户发短信请求
 */
public class XhSendSmsRequest extends Request<XhSendSmsResponse> {
	public XhSendSmsRequest() {
		super();
		getHeaderInfos().setCode("xhSendSms");
	}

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
	 *短信发送对象
	 */
	public void setCalledNo(String calledNo){
		put("CalledNo", calledNo);
	}

	/**
	 *短信内容
	 */
	public void setContent(String content){
		put("Content", content);
	}

	@Override
	public XhSendSmsResponse getResponse() {
		XhSendSmsResponse response = new XhSendSmsResponse();
		response.parseXML(httpPost());
		return response;
	}
}
