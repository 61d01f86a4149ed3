/*
 * Sends "bussHistory" for one user and phone number with two paging fields, and parses the reply
 * into a BussHistoryResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BussHistoryResponse;

public class BussHistoryRequest extends Request<BussHistoryResponse> {
	
	public BussHistoryRequest(){
		super();
		this.getHeaderInfos().setCode("bussHistory");
	}
	
	/** 用户实例 **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	/** 用户手机号 **/
	public void setPhoneNum(String phoneNum) {
		this.put("PhoneNum", phoneNum);
	}
	
	/** 页索引  **/
	public void setPageIndex(String pageIndex) {
		// PageIndex and PageSize are strings, and no numeric range is checked here, so the caller
		// must supply valid text.
		this.put("PageIndex", pageIndex);
	}
	
	/** 页的对象个数  **/
	public void setPageSize(String pageSize) {
		this.put("PageSize", pageSize);
	}
	
	@Override
	public BussHistoryResponse getResponse() {
		BussHistoryResponse response = new BussHistoryResponse();
		response.parseXML(this.httpPost());
		return response;
	}

}
