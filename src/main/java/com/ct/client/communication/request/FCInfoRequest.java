/*
 * Sends "FCInfo" with a shop, card password, phone number and ChargeType, and parses the reply
 * into an FCInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.FCInfoResponse;

public class FCInfoRequest extends Request<FCInfoResponse> {

	public FCInfoRequest(){
		super();
		this.getHeaderInfos().setCode("FCInfo");
	}
	
	/** 用户店铺. **/
	public void setShopId(String shopId) {
		this.put("ShopId", shopId);
	}
	
	
	/** 充值密码. **/
	public void setcardPwd(String cardPwd) {
		// The keys "cardPwd" and "phoneNbr" start with a lowercase letter, unlike the other keys
		// here. The exact text is sent, so changing the case changes the field name.
		this.put("cardPwd", cardPwd);
	}
	

	/** 充值号码. **/
	public void setphoneNbr(String phoneNbr) {
		this.put("phoneNbr", phoneNbr);
	}

	/** 充值类型. **/
	public void setType(CardAndRegionConfig.ChargeType chargeType) {
		this.put("Type", chargeType);
	}
	
	@Override
	public FCInfoResponse getResponse() {
		FCInfoResponse response = new FCInfoResponse();
		response.parseXML(this.httpPost());
		return response;
	}
}
