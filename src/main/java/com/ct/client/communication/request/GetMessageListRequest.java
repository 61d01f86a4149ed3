/*
 * Assembles a getMessageList request from shop, phone, timestamp and paging values and two
 * enum-typed selectors, each forwarded to the inherited put under its own key. getResponse then
 * calls httpPost and parses the reply into a new GetMessageListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.GetMessageListResponse;

public class GetMessageListRequest extends
		Request<GetMessageListResponse> {

	public GetMessageListRequest() {
		super();
		getHeaderInfos().setCode("getMessageList");
	}

	/**
	 * @param setShopId
	 *            门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setTimestamp
	 *            时间戳
	 */
	public void setTimestamp(String setTimestamp) {
		put("Timestamp", setTimestamp);
	}

	/**
	 * @param setInType
	 *            消息类型, 见 CardAndRegionConfig.MessageType
	 */
	public void setInType(CardAndRegionConfig.MessageType setInType) {
		// InType takes a CardAndRegionConfig.MessageType constant and passes the constant object
		// to put, not a string.
		put("InType", setInType);
	}

	/**
	 * @param setIndex
	 *            记录下标
	 */
	public void setIndex(String setIndex) {
		// Index and PageSize are plain strings, so the caller formats the numbers; nothing here
		// checks that they are numeric or positive.
		put("Index", setIndex);
	}

	/**
	 * @param setPageSize
	 *            单页记录数
	 */
	public void setPageSize(String setPageSize) {
		put("PageSize", setPageSize);
	}

	/**
	 * @param setPhoneType
	 *            号码类型, 见 CardAndRegionConfig.SetmealType
	 */
	public void setPhoneType(CardAndRegionConfig.SetmealType setPhoneType) {
		put("PhoneType", setPhoneType);
	}
	
	@Override
	public GetMessageListResponse getResponse() {
		GetMessageListResponse response = new GetMessageListResponse();
		response.parseXML(httpPost());
		return response;
	}
}
