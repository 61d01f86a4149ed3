/*
 * Builds the CreateOrderJG request. It carries shop, user and sales product ids, a BlockInfo
 * object, the current and new phone numbers, a cash sales product id, a UIM code and a flag. The
 * constructor sets the header code, and getResponse posts the stored fields and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.response.CreateOrderJGResponse;

public class CreateOrderJGRequest extends Request<CreateOrderJGResponse> {

	public CreateOrderJGRequest() {

		// The code is sent exactly as written, with a leading capital.
		getHeaderInfos().setCode("CreateOrderJG");
	}

	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}

	public void setUserId(String userId) {
		this.put("UserId", userId);
	}

	public void setSalesProdId(String salesProdId) {
		this.put("SalesProdId", salesProdId);
	}

	/**
	 * The BlockInfo object itself is stored, not a string form of it.
	 */
	public void setBlockInfo(BlockInfo blockInfo) {
		this.put("BlockInfo", blockInfo);
	}

	public void setPhoneNumber(String phoneNumber) {
		this.put("PhoneNumber", phoneNumber);
	}

	public void setNewPhoneNumber(String newPhoneNumber) {
		this.put("NewPhoneNumber", newPhoneNumber);
	}

	public void setCashSalesProdId(String cashSalesProdId) {
		this.put("CashSalesProdId", cashSalesProdId);
	}

	public void setUimCode(String uimCode) {
		this.put("UimCode", uimCode);
	}

	/**
	 * The parameter is named pgFlag, but its value is stored under the key GpFlag.
	 */
	public void setGpFlag(String pgFlag) {
		this.put("GpFlag", pgFlag);
	}

	@Override
	public CreateOrderJGResponse getResponse() {

		CreateOrderJGResponse response =  new CreateOrderJGResponse();
		response.parseXML(httpPost());
		
		return response;
	}

}
