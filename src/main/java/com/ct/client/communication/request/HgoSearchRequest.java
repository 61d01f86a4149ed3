/*
 * Builds an hgoSearch query from a shop ID, phone number, query type, keyword, paging values and
 * SetmealType phone type, each forwarded to put under its own key. getResponse calls httpPost and
 * parses the reply into a new HgoSearchResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.HgoSearchResponse;

public class HgoSearchRequest extends Request<HgoSearchResponse> {

	public HgoSearchRequest() {
		super();
		getHeaderInfos().setCode("hgoSearch");
	}

	/**
	 * @param setShopId
	 *            门店Id
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setPhoneNbr
	 *            手机号码
	 */
	public void setPhoneNbr(String setPhoneNbr) {
		put("PhoneNbr", setPhoneNbr);
	}

	/**
	 * @param setType
	 *            查询类型
	 */
	public void setType(String setType) {
		// Type is a plain string here, not an enum.
		put("Type", setType);
	}

	/**
	 * @param setKeyWord
	 *            关键字
	 */
	public void setKeyWord(String setKeyWord) {
		put("KeyWord", setKeyWord);
	}

	/**
	 * @param setIndex
	 *            记录下标
	 */
	public void setIndex(String setIndex) {
		// Index and PageSize go out as strings, so the caller must format the numbers; no parsing
		// or range check happens here.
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
	 *            号码类型， 见 CardAndRegionConfig.SetmealType
	 */
	public void setPhoneType(CardAndRegionConfig.SetmealType setPhoneType) {
		put("PhoneType", setPhoneType);
	}

	@Override
	public HgoSearchResponse getResponse() {
		HgoSearchResponse response = new HgoSearchResponse();
		response.parseXML(httpPost());
		return response;
	}
}
