/*
 * Builds the createOrderGR request. It takes the same six base fields as CreateOrderBdRequest,
 * plus a combo id, voice, flow and SMS values, a UIM code and a cash sales product id. The
 * constructor sets the header code, each setter stores a string under its key, and getResponse
 * posts everything stored and parses the reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.CreateOrderGRResponse;

public class CreateOrderGRRequest extends Request<CreateOrderGRResponse> {

	public CreateOrderGRRequest() {

		getHeaderInfos().setCode("createOrderGR");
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

	public void setAbType(String abType) {
		this.put("AbType", abType);
	}

	public void setSalesType(String salesType) {
		this.put("SalesType", salesType);
	}

	public void setComboId(String comboId) {
		this.put("ComboId", comboId);
	}

	/**
	 * Voice, flow and SMS amounts are passed as strings; nothing here checks them.
	 */
	public void setVoice(String voice) {
		this.put("Voice", voice);
	}

	public void setFlow(String flow) {
		this.put("Flow", flow);
	}

	public void setSms(String sms) {
		this.put("Sms", sms);
	}

	/**
	 * The key is Uimcode, with a lower-case c, while CreateOrderJGRequest uses UimCode.
	 */
	public void setUimcode(String uimcode) {
		this.put("Uimcode", uimcode);
	}

	public void setCashSalesProdId(String cashSalesProdId) {
		this.put("CashSalesProdId", cashSalesProdId);
	}

	@Override
	public CreateOrderGRResponse getResponse() {

		CreateOrderGRResponse response = new CreateOrderGRResponse();
		response.parseXML(httpPost());

		return response;
	}

}
