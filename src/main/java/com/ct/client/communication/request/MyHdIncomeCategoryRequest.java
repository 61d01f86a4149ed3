/*
 * Builds a myHdIncomeCategory request from phone, shop and user IDs, a start and end time, a time
 * type and a TransactionStatus filter, each forwarded to put. getResponse calls httpPost and
 * parses the reply into a new MyHdIncomeCategoryResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.MyHdIncomeCategoryResponse;

public class MyHdIncomeCategoryRequest extends Request<MyHdIncomeCategoryResponse> {

	public MyHdIncomeCategoryRequest() {
		super();
		getHeaderInfos().setCode("myHdIncomeCategory");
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
	 * @param setStartTime
	 *            	开始时间
	 */
	public void setStartTime(String setStartTime) {
		// StartTime and EndTime are strings; no format is enforced, and nothing checks that the
		// start comes before the end.
		put("StartTime", setStartTime);
	}

	/**
	 * @param setEndTime
	 *            	结束时间
	 */
	public void setEndTime(String setEndTime) {
		put("EndTime", setEndTime);
	}

	/**
	 * @param setTimeType
	 *            	TimeType时间类型
	 */
	public void setTimeType(String setTimeType) {
		put("TimeType", setTimeType);
	}

	/**
	 * @param setStatus
	 *            	Status交易状态, 见CardAndRegionConfig.TransactionStatus
	 */
	public void setStatus(CardAndRegionConfig.TransactionStatus setStatus) {
		// Status takes a CardAndRegionConfig.TransactionStatus constant and passes the object
		// itself to put.
		put("Status", setStatus);
	}

	@Override
	public MyHdIncomeCategoryResponse getResponse() {
		MyHdIncomeCategoryResponse response = new MyHdIncomeCategoryResponse();
		response.parseXML(httpPost());
		return response;
	}
}
