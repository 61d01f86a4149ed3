/*
 * Builds the calcShoppingCart request from a list of items, then posts it and parses the reply in
 * getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.request.model.Item;
import com.ct.client.communication.response.CalcShoppingCartResponse;

import java.util.List;

public class CalcShoppingCartRequest extends Request<CalcShoppingCartResponse> {

	public CalcShoppingCartRequest() {

		getHeaderInfos().setCode("calcShoppingCart");
	}

	/**
	 * The list object itself is stored under Items rather than a string form.
	 */
	public void setItems(List<Item> items) {
		this.put("Items", items);
	}

	@Override
	public CalcShoppingCartResponse getResponse() {

		CalcShoppingCartResponse response = new CalcShoppingCartResponse();
		response.parseXML(httpPost());

		return response;
	}

}
