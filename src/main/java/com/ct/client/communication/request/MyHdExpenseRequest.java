/*
 * Builds a myHdExpense request from phone, shop and user IDs plus PageNo, PageSize and Qytype.
 * getResponse parses the httpPost reply into a new MyHdExpenseResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.MyHdExpenseResponse;

public class MyHdExpenseRequest extends Request<MyHdExpenseResponse> {

	public MyHdExpenseRequest() {
		super();
		getHeaderInfos().setCode("myHdExpense");
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setShopId
	 *            	门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setUserId
	 *            	用户ID
	 */
	public void setUserId(String setUserId) {
		put("UserId", setUserId);
	}

	/**
	 * @param setPageNo
	 *            	PageNo页码
	 */
	public void setPageNo(String setPageNo) {
		// Paging here uses PageNo with PageSize, not Index or CurrentPage as in other list
		// requests, and both are unchecked strings.
		put("PageNo", setPageNo);
	}

	/**
	 * @param setPageSize
	 *            	PageSize每页显示多少条
	 */
	public void setPageSize(String setPageSize) {
		put("PageSize", setPageSize);
	}

	/**
	 * @param setQytype
	 *            	Qytype充值类型
	 */
	public void setQytype(String setQytype) {
		// Qytype keeps the spelling used by HdExchangeListRequest.
		put("Qytype", setQytype);
	}

	@Override
	public MyHdExpenseResponse getResponse() {
		MyHdExpenseResponse response = new MyHdExpenseResponse();
		response.parseXML(httpPost());
		return response;
	}
}
