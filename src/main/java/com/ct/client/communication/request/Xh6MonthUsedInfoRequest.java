/*
 * Queries, under code xh6MonthUsedInfo, the records for a phone number and its XiaoHao value, and
 * parses the reply into an Xh6MonthUsedInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.Xh6MonthUsedInfoResponse;

public class Xh6MonthUsedInfoRequest extends Request<Xh6MonthUsedInfoResponse>{

	public Xh6MonthUsedInfoRequest(){
		this.getHeaderInfos().setCode("xh6MonthUsedInfo");
	}
	
	public void setPhoneNum(String phoneNum) {
		this.put("PhoneNum",phoneNum);
	}

	public void setXiaoHao(String xiaoHao) {
		this.put("XiaoHao",xiaoHao);
	}
	
	@Override
	public Xh6MonthUsedInfoResponse getResponse() {
		Xh6MonthUsedInfoResponse ret = new Xh6MonthUsedInfoResponse();
        // httpPost returns null on a non-200 status or an exception, and parseXML receives that
        // null unchanged.
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}
}
