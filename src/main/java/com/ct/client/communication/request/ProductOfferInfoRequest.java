/*
 * Sends a productOfferInfo request about one offer for a phone number, with the action and the
 * offer kind given as CardAndRegionConfig enum constants, and parses the reply XML into a
 * ProductOfferInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.ProductOfferInfoResponse;

public class ProductOfferInfoRequest extends Request<ProductOfferInfoResponse> {

	public ProductOfferInfoRequest(){
		getHeaderInfos().setCode("productOfferInfo");
	}
	
	public void setPhoneNbr(String value){
		put("PhoneNbr", value);
	}

	/**
	 * The key written is ProductOfferID, with a capital ID, even though the method name ends in
	 * Id.
	 */
	public void setProductOfferId(String value){
		put("ProductOfferID", value);
	}

	public void setActionType(CardAndRegionConfig.SubscriptionAction actionType){
		put("ActionType", actionType);
	}

	public void setProductOfferType(CardAndRegionConfig.ProductKind productOfferType){
		put("ProductOfferType", productOfferType);
	}

	@Override
	public ProductOfferInfoResponse getResponse() {
		ProductOfferInfoResponse response = new ProductOfferInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
