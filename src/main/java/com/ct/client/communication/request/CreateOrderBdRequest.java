/*
 * Builds the createOrderBd request: the constructor sets the header code, and the setters store
 * shop, user, phone number, sales product, AB type and sales type as strings. getResponse posts
 * them and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.CreateOrderBdResponse;

public class CreateOrderBdRequest extends Request<CreateOrderBdResponse> {

	public CreateOrderBdRequest() {

		getHeaderInfos().setCode("createOrderBd");
	}

	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setPhoneNumber(String phoneNumber) {
		this.put("PhoneNumber", phoneNumber);
	}

	public void setSalesProdId(String salesProdId) {
		this.put("SalesProdId", salesProdId);
	}

	/**
	 * These keys are the same as the first six set by CreateOrderGRRequest, so the header code is
	 * what separates the two.
	 */
	public void setAbType(String abType) {
		this.put("AbType", abType);
	}

	public void setSalesType(String salesType) {
		this.put("SalesType", salesType);
	}

	@Override
	public CreateOrderBdResponse getResponse() {

		CreateOrderBdResponse response = new CreateOrderBdResponse();
		response.parseXML(httpPost());

		return response;
	}

}
