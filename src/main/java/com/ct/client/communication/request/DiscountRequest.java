/*
 * Sends the "qryDiscount" operation with an amount string, a shop and a ChargeType, and parses the
 * reply into a DiscountResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.DiscountResponse;

public class DiscountRequest extends Request<DiscountResponse> {
	
	public DiscountRequest(){
		super();
		// The operation code is "qryDiscount", not a form of the class name; this header code
		// decides which operation is called.
		this.getHeaderInfos().setCode("qryDiscount");
	}
	
	/** 充值金额. **/
	public void setAmount(String amount) {
		this.put("Amount", amount);
	}

	/** 用户店铺. **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	/** 充值类型. **/
	public void setType(CardAndRegionConfig.ChargeType chargeType) {
		this.put("Type", chargeType);
	}

	@Override
	public DiscountResponse getResponse() {
		DiscountResponse response = new DiscountResponse();
		response.parseXML(this.httpPost());
		return response;
	}

}
