/*
 * Sends "filterComboPrdList" with shop and user plus a sort rule, a start index and a page size,
 * all as strings, and parses the reply into a FilterComboPrdListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.FilterComboPrdListResponse;

public class FilterComboPrdListRequest extends Request<FilterComboPrdListResponse> {
	
	public FilterComboPrdListRequest(){
		super();
		this.getHeaderInfos().setCode("filterComboPrdList");
	}
	
	/** 用户店铺.  **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	/** 套餐排序规则 **/
	public void setSortby(String sortby) {
		this.put("Sortby", sortby);
	}
	
	/** 开始条数 **/
	public void setIndex(String index) {
		// Paging here uses Index as a start position, whereas BussHistoryRequest uses PageIndex;
		// the two keys are not interchangeable.
		this.put("Index", index);
	}
	
	/** 页面大小 **/
	public void setPageSize(String pageSize) {
		this.put("PageSize", pageSize);
	}
	
	/** 用户Id.  **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	
	@Override
	public FilterComboPrdListResponse getResponse() {
		
		FilterComboPrdListResponse response = new FilterComboPrdListResponse();
		response.parseXML(this.httpPost());
		return response;
	}

}
