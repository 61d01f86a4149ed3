/*
 * Sends a qryDiscount request with shop, amount, type, province and city strings, plus a phone
 * type given as a CardAndRegionConfig.SetmealType, and parses the reply into a
 * QryDiscountResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryDiscountResponse;

public class QryDiscountRequest extends Request<QryDiscountResponse> {

	public QryDiscountRequest(){
		getHeaderInfos().setCode("qryDiscount");
	}
	
	public void setShopId(String value){
		put("ShopId", value);
	}

	/**
	 * The amount is put as the given string; no number formatting or checking happens here.
	 */
	public void setAmount(String value){
		put("Amount", value);
	}

	public void setType(String value){
		put("Type", value);
	}

	public void setProvinceCode(String value){
		put("ProvinceCode", value);
	}

	public void setCityCode(String value){
		put("CityCode", value);
	}

	public void setPhoneType(CardAndRegionConfig.SetmealType phoneType){
		put("PhoneType", phoneType);
	}

	@Override
	public QryDiscountResponse getResponse() {
		QryDiscountResponse response = new QryDiscountResponse();
		response.parseXML(httpPost());
		return response;
	}

}
