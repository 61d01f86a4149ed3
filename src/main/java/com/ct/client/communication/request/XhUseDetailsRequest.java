/*
 * Retrieves a XiaoHao's usage records through xhUseDetails, paged by PageNo and PageSize and
 * narrowed by Month. getResponse posts them and parses the XML reply into an XhUseDetailsResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhUseDetailsResponse;

/**
 * 智能小号用户使用详单信息
 */
public class XhUseDetailsRequest extends Request<XhUseDetailsResponse> {
	public XhUseDetailsRequest() {
		super();
		getHeaderInfos().setCode("xhUseDetails");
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
	 * The paging key here is PageNo, whereas XhSelectionListRequest uses PageIndex.
	 */
	public void setPageNo(String pageNo){
		put("PageNo", pageNo);
	}
	
	public void setPageSize(String pageSize){
		put("PageSize", pageSize);
	}
	
	public void setMonth(String month){
		put("Month", month);
	}


	@Override
	public XhUseDetailsResponse getResponse() {
		XhUseDetailsResponse response = new XhUseDetailsResponse();
		response.parseXML(httpPost());
		return response;
	}
}
