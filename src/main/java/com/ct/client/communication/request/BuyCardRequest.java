/*
 * Builds the BuyCard request from shop, user, channel and sales product ids, then posts it and
 * parses the reply in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.BuyCardResponse;

public class BuyCardRequest extends Request<BuyCardResponse> {

	public BuyCardRequest() {

		// The code is sent exactly as written, with a leading capital.
		getHeaderInfos().setCode("BuyCard");
	}

	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setChannelId(String channelId) {
		this.put("ChannelId", channelId);
	}

	/**
	 * The key is SalesProId, not SalesProdId as used by the other order requests.
	 */
	public void setSalesProId(String salesProId) {
		this.put("SalesProId", salesProId);
	}

	@Override
	public BuyCardResponse getResponse() {

		BuyCardResponse response = new BuyCardResponse();
		response.parseXML(httpPost());

		return response;
	}

}
