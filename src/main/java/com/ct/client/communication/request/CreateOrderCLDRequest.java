/*
 * Sends "createOrderCLD" with these values: shop, user, product, phone, cash-product and SIM code
 * strings, plus an OrderMode under GpFlag. The reply is parsed into a CreateOrderCLDResponse.
 * Unlike the other order requests, it has no combo, contract, new-number or optional-package
 * fields.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.CreateOrderCLDResponse;

public class CreateOrderCLDRequest extends Request<CreateOrderCLDResponse> {

	public CreateOrderCLDRequest() {
		super();
		this.getHeaderInfos().setCode("createOrderCLD");
	}

	/** 用户店铺 **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}

	/** 用户Id. **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
		
	/** 主商品Id  **/
	public void setSalesProdId(String salesProdId) {
		this.put("SalesProdId", salesProdId);
	}
	
	/** 用户号码  **/
	public void setPhoneNumber(String phoneNumber) {
		this.put("PhoneNumber", phoneNumber);
	}
	
	/**	 标配商品id  **/
	public void setCashSalesProdId(String cashSalesProdId) {
		this.put("CashSalesProdId", cashSalesProdId);
	}
	
	/** SIM卡编码  **/
	public void setUimCode(String uimCode) {
		this.put("UimCode", uimCode);
	}

	/** 小G标识. **/
	public void setGpFlag(CardAndRegionConfig.OrderMode gpFlag) {
		// GpFlag takes the OrderMode constant, the same type that every order request shown uses
		// for this key.
		this.put("GpFlag", gpFlag);
	}
	
	@Override
	public CreateOrderCLDResponse getResponse() {
		CreateOrderCLDResponse response = new CreateOrderCLDResponse();
		response.parseXML(this.httpPost());
		return response;
	}

	
}
