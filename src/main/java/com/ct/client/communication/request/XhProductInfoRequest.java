/*
 * Lists a shop's products through xhProductInfo, filtered by ShopId and Type. getResponse posts
 * these parameters and parses the XML reply into an XhProductInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhProductInfoResponse;

/**
 * 查询商店商品请求
 */
public class XhProductInfoRequest extends Request<XhProductInfoResponse> {
	public XhProductInfoRequest() {
		super();
		getHeaderInfos().setCode("xhProductInfo");
	}
	
	/**
	 *店铺ID
	 */
	public void setShopId(String shopId){
		put("ShopId", shopId);
	}
	
	/**
	 *持有对象
	 */
	public void setType(String type){
		put("Type",  type);
	}

	@Override
	public XhProductInfoResponse getResponse() {
		XhProductInfoResponse response = new XhProductInfoResponse();
		// A new post is made on every call.
		response.parseXML(httpPost());
		return response;
	}
}
