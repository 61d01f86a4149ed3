/*
 * Sends the "bankCardInfo" operation with four string fields and a ChargeType enum. getResponse
 * posts them and parses the reply into a BanKcardInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.BanKcardInfoResponse;

public class BanKcardInfoRequest extends Request<BanKcardInfoResponse> {
	
	public BanKcardInfoRequest(){
		super();
		// The code here is "bankCardInfo" with a lowercase k, unlike the class name; the operation
		// is set by this string, not by the class name.
		this.getHeaderInfos().setCode("bankCardInfo");
	}
	
	/** 充值金额. **/
	public void setPayAmount(String payAmount) {
		this.put("PayAmount", payAmount);
	}

	/** 用户店铺. **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	/** 用户Id. **/
	public void setUserId(String userId) {
		this.put("UserId", userId);
	}
	
	
	/** 用户号码. **/
	public void setPhoneNumber(String phoneNumber) {
		this.put("PhoneNumber", phoneNumber);
	}
	
	/** 充值类型. **/
	public void setType(CardAndRegionConfig.ChargeType chargeType) {
		// The ChargeType constant itself is put under "Type". DiscountRequest and FCInfoRequest
		// use the same key with the same enum.
		this.put("Type", chargeType);
	}

	@Override
	public BanKcardInfoResponse getResponse() {
		BanKcardInfoResponse response = new BanKcardInfoResponse();
		response.parseXML(this.httpPost());
		return response;
	}

}
