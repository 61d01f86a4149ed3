/*
 * Collects user, action type, visibility status, account type and paging values for a
 * getShoppingCart call, and each setter forwards one value to put under its key. getResponse calls
 * httpPost and parses the reply into a new GetShoppingCartResponse each time.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.GetShoppingCartResponse;

public class GetShoppingCartRequest extends
		Request<GetShoppingCartResponse> {

	public GetShoppingCartRequest() {
		super();
		getHeaderInfos().setCode("getShoppingCart");
	}

	/**
	 * @param setUserId
	 *            用户ID
	 */
	public void setUserId(String setUserId) {
		put("UserId", setUserId);
	}

	/**
	 * @param setUserName
	 *            用户名字
	 */
	public void setUserName(String setUserName) {
		put("UserName", setUserName);
	}

	/**
	 * @param setActionType
	 *            类型, 见 CardAndRegionConfig.SearchKeywordType
	 */
	public void setActionType(CardAndRegionConfig.SearchKeywordType setActionType) {
		// ActionType is typed as CardAndRegionConfig.SearchKeywordType here, while
		// GetAreaCodeOrCityInfoRequest uses AreaCodeQueryType for the same key.
		put("ActionType", setActionType);
	}

	/**
	 * @param setRecStatus
	 *            所需查询的可见状态
	 */
	public void setRecStatus(String setRecStatus) {
		put("RecStatus", setRecStatus);
	}

	/**
	 * @param setAccountType
	 *            类型, 见 CardAndRegionConfig.AccountCode
	 */
	public void setAccountType(CardAndRegionConfig.AccountCode setAccountType) {
		put("AccountType", setAccountType);
	}

	/**
	 * @param setCurrentPage
	 *            当前页码
	 */
	public void setCurrentPage(String setCurrentPage) {
		// Paging uses CurrentPage and PageRowNumber, not the Index and PageSize keys of other list
		// requests, and both are passed as unchecked strings.
		put("CurrentPage", setCurrentPage);
	}

	/**
	 * @param setPageRowNumber
	 *            分页大小
	 */
	public void setPageRowNumber(String setPageRowNumber) {
		put("PageRowNumber", setPageRowNumber);
	}

	@Override
	public GetShoppingCartResponse getResponse() {
		GetShoppingCartResponse response = new GetShoppingCartResponse();
		response.parseXML(httpPost());
		return response;
	}
}
