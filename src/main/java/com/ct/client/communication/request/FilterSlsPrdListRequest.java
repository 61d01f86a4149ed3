/*
 * Builds a request with header code filterSlsPrdList. Twelve setters each forward one string to
 * the inherited put under a fixed key, and getResponse parses the httpPost reply into a
 * FilterSlsPrdListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.FilterSlsPrdListResponse;

public class FilterSlsPrdListRequest extends Request<FilterSlsPrdListResponse> {

	public FilterSlsPrdListRequest() {
		super();
		getHeaderInfos().setCode("filterSlsPrdList");
	}

	/**
	 * @param setShopId
	 *            门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	public void setSpec(String setSpec) {
		put("Spec", setSpec);
	}

	public void setValue(String setValue) {
		put("Value", setValue);
	}

	/**
	 * The key is Sortby with a lowercase b, exactly as the setter name spells it.
	 */
	public void setSortby(String setSortby) {
		put("Sortby", setSortby);
	}

	public void setType(String setType) {
		put("Type", setType);
	}

	public void setIndex(String setIndex) {
		put("Index", setIndex);
	}

	public void setPageSize(String setPageSize) {
		put("PageSize", setPageSize);
	}

	public void setKeyWord(String setKeyWord) {
		put("KeyWord", setKeyWord);
	}

	public void setFor4g(String setFor4g) {
		put("For4g", setFor4g);
	}

	public void setListType(String setListType) {
		put("ListType", setListType);
	}

	/**
	 * @param setUserId
	 *            用户ID
	 */
	public void setUserId(String setUserId) {
		put("UserId", setUserId);
	}

	public void setPhotoSpec(String setPhotoSpec) {
		put("PhotoSpec", setPhotoSpec);
	}

	/**
	 * Each call makes a new response and calls httpPost afresh. A setter called afterwards can
	 * only affect a later call.
	 */
	@Override
	public FilterSlsPrdListResponse getResponse() {
		FilterSlsPrdListResponse response = new FilterSlsPrdListResponse();
		response.parseXML(httpPost());
		return response;
	}
}
