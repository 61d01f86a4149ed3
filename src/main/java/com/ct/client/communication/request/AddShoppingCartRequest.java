/*
 * Builds the addShoppingCart request for one sales product. The constructor sets the header code,
 * and the setters store user, shop, product, icon, quantity and title details as strings.
 * getResponse posts them and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.AddShoppingCartResponse;

public class AddShoppingCartRequest extends Request<AddShoppingCartResponse> {

	public AddShoppingCartRequest() {

		getHeaderInfos().setCode("addShoppingCart");
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setUserName(String userName) {
		this.put("UserName", userName);
	}

	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}

	public void setSalesProdId(String salesProdId) {
		this.put("SalesProdId", salesProdId);
	}

	public void setSalesProdName(String salesProdName) {
		this.put("SalesProdName", salesProdName);
	}

	public void setIcon(String icon) {
		this.put("Icon", icon);
	}

	/**
	 * The quantity is passed as a string, and nothing here checks that it holds a number.
	 */
	public void setNumbers(String numbers) {
		this.put("Numbers", numbers);
	}

	public void setTitleShort(String titleShort) {
		this.put("TitleShort", titleShort);
	}

	public void setTitleLong(String titleLong) {
		this.put("TitleLong", titleLong);
	}

	public void setSalesProdType(String salesProdType) {
		this.put("SalesProdType", salesProdType);
	}

	/**
	 * A fresh AddShoppingCartResponse is filled from this one post, so each call sends the request
	 * again.
	 */
	@Override
	public AddShoppingCartResponse getResponse() {

		AddShoppingCartResponse response = new AddShoppingCartResponse();
		response.parseXML(httpPost());

		return response;
	}

}
