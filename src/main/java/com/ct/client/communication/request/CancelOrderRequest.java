/*
 * Builds the cancelOrder request from a user id and an order id, then posts it and parses the
 * reply in getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.CancelOrderResponse;

public class CancelOrderRequest extends Request<CancelOrderResponse> {

	public CancelOrderRequest() {

		getHeaderInfos().setCode("cancelOrder");
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setOrderId(String orderId) {
		this.put("OrderId", orderId);
	}

	/**
	 * Each call posts again and builds a new response.
	 */
	@Override
	public CancelOrderResponse getResponse() {

		CancelOrderResponse response = new CancelOrderResponse();
		response.parseXML(httpPost());

		return response;
	}

}
