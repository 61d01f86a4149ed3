/*
 * Places a 4gllbOrder request from a shop ID, user ID, package ID and random value, and
 * getResponse parses the httpPost reply into an Ll4gllbOrderResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.Ll4gllbOrderResponse;

public class Ll4gllbOrderRequest extends Request<Ll4gllbOrderResponse> {

	public Ll4gllbOrderRequest() {
		super();
		// The header code is 4gllbOrder, without the Ll that begins the class name, so renaming
		// the class leaves the sent code unchanged.
		getHeaderInfos().setCode("4gllbOrder");
	}

	/**
	 * @param setShopId
	 *            门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setUserId
	 *            用户ID
	 */
	public void setUserId(String setUserId) {
		put("UserId", setUserId);
	}

	/**
	 * @param setSalesProdId
	 *            套餐ID
	 */
	public void setSalesProdId(String setSalesProdId) {
		put("SalesProdId", setSalesProdId);
	}

	/**
	 * @param setRandom
	 *            随机数
	 */
	public void setRandom(String setRandom) {
		put("Random", setRandom);
	}

	@Override
	public Ll4gllbOrderResponse getResponse() {
		Ll4gllbOrderResponse response = new Ll4gllbOrderResponse();
		response.parseXML(httpPost());
		return response;
	}
}
