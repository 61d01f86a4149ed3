/*
 * Sends a wxPay request for an order, shop and user and parses the reply into a WxPayResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.WxPayResponse;

public class WxPayRequest extends Request<WxPayResponse>{

	public WxPayRequest(){
		// wxPay is absent from httpPost's 60 000 ms list, so the default 30 000 ms read timeout
		// applies.
		this.getHeaderInfos().setCode("wxPay");
	}
	
	public void setOrderId(String orderId) {
		this.put("OrderId",orderId);
	}

	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	
	@Override
	public WxPayResponse getResponse() {
		WxPayResponse ret = new WxPayResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}
}
