/*
 * Pages through the numbers a shop offers via xhSelectionList. The setters supply shop, paging,
 * search and region filters, and getResponse posts them and parses the XML reply into an
 * XhSelectionListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhSelectionListResponse;

/**
 * 店铺号码获取请求
 */
public class XhSelectionListRequest extends Request<XhSelectionListResponse> {
	public XhSelectionListRequest() {
		super();
		getHeaderInfos().setCode("xhSelectionList");
	}
	
	/**
	 *店铺ID
	 */
	public void setShopId(String shopId){
		put("ShopId", shopId);
	}
	
	/**
	 *pageIndex
	 */
	public void setPageIndex(String pageIndex){
		// Paging values are Strings, so the caller formats them itself, for example PageIndex "2"
		// with PageSize "20".
		put("PageIndex", pageIndex);
	}
	
	/**
	 *pageSize
	 */
	public void setPageSize(String pageSize){
		put("PageSize", pageSize);
	}
	
	public void setInFlag(String inFlag){
		put("InFlag", inFlag);
	}
	
	/**
	 *搜索号码
	 */
	public void setInNumber(String inNumber){
		put("InNumber", inNumber);
	}
	
	/**
	 *省code
	 */
	public void setProvinceCode(String provinceCode){
		put("ProvinceCode", provinceCode);
	}
	
	/**
	 *区号code
	 */
	public void setAreaCode(String areaCode){
		put("AreaCode", areaCode);
	}


	@Override
	public XhSelectionListResponse getResponse() {
		XhSelectionListResponse response = new XhSelectionListResponse();
		response.parseXML(httpPost());
		return response;
	}
}
