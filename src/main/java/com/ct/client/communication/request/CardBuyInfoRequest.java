/*
 * Builds the CardBuyInfo request from an order id and a user id, then posts it and parses the
 * reply in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.CardBuyInfoResponse;

public class CardBuyInfoRequest extends Request<CardBuyInfoResponse>{
	
	public CardBuyInfoRequest() {

		// The code is sent exactly as written, with a leading capital.
		getHeaderInfos().setCode("CardBuyInfo");
	}

	public void setOrderId(String orderId) {
		this.put("OrderId", orderId);
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	@Override
	public CardBuyInfoResponse getResponse() {

		CardBuyInfoResponse response =  new CardBuyInfoResponse();
		response.parseXML(httpPost());
		
		return response;
	}

}
