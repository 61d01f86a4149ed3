/*
 * Sends an xhCancellation request for a phone number and its XiaoHao value and parses the reply
 * into an XhCancellationResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhCancellationResponse;

public class XhCancellationRequest extends Request<XhCancellationResponse>{

	public XhCancellationRequest(){
		this.getHeaderInfos().setCode("xhCancellation");
	}
	
	public void setPhoneNum(String phoneNum) {
		this.put("PhoneNum",phoneNum);
	}
	
	public void setXiaoHao(String xiaoHao) {
		this.put("XiaoHao",xiaoHao);
	}
	
	@Override
	public XhCancellationResponse getResponse() {
		XhCancellationResponse ret = new XhCancellationResponse();
        // A failed post yields null here, which is passed straight to parseXML.
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}
}
