/*
 * Builds a 4gllbSalesList request from a shop ID, phone number, province and city codes and a
 * SetmealType phone type, each forwarded to put. getResponse calls httpPost and parses the reply
 * into a new Ll4gllbSalesListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.Ll4gllbSalesListResponse;

public class Ll4gllbSalesListRequest extends
		Request<Ll4gllbSalesListResponse> {

	public Ll4gllbSalesListRequest() {
		super();
		// As in Ll4gllbOrderRequest, the code starts with 4gllb and drops the class name's leading
		// Ll.
		getHeaderInfos().setCode("4gllbSalesList");
	}

	/**
	 * @param setShopId
	 *            门店ID
	 */
	public void setShopId(String setShopId) {
		put("ShopId", setShopId);
	}

	/**
	 * @param setPhoneNum
	 *            手机号码
	 */
	public void setPhoneNum(String setPhoneNum) {
		put("PhoneNum", setPhoneNum);
	}

	/**
	 * @param setProvinceCode
	 *            省份Code
	 */
	public void setProvinceCode(String setProvinceCode) {
		put("ProvinceCode", setProvinceCode);
	}

	/**
	 * @param setCityCode
	 *            城市Code
	 */
	public void setCityCode(String setCityCode) {
		put("CityCode", setCityCode);
	}

	/**
	 * @param setPhoneType
	 *            号码类型, 见 CardAndRegionConfig.SetmealType
	 */
	public void setPhoneType(CardAndRegionConfig.SetmealType setPhoneType) {
		// The SetmealType constant goes to put as an object.
		put("PhoneType", setPhoneType);
	}

	@Override
	public Ll4gllbSalesListResponse getResponse() {
		Ll4gllbSalesListResponse response = new Ll4gllbSalesListResponse();
		response.parseXML(httpPost());
		return response;
	}
}
