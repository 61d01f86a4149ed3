/*
 * Sends a qryPhoneNumberInfo request for a page of numbers tied to a sales product, contract and
 * combo within a province, area and shop. Sort order, pattern and prefix go in as
 * CardAndRegionConfig enum constants and the rest as strings. getResponse posts them and parses
 * the reply into a QryPhoneNumberInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryPhoneNumberInfoResponse;

public class QryPhoneNumberInfoRequest extends Request<QryPhoneNumberInfoResponse> {

	/**
	 * Only the header code is set here; unlike PrettyNumberInfoRequest, no PrettyPattern entry is
	 * put until setPrettyPattern is called.
	 */
	public QryPhoneNumberInfoRequest(){
		getHeaderInfos().setCode("qryPhoneNumberInfo");
	}
	
	public void setProvinceCode(String value){
		put("ProvinceCode", value);
	}

	public void setAreaCode(String value){
		put("AreaCode", value);
	}

	public void setShopId(String value){
		put("ShopId", value);
	}

	public void setSalesproductId(String value){
		put("SalesproductId", value);
	}

	public void setContractId(String value){
		put("ContractId", value);
	}

	public void setComboId(String value){
		put("ComboId", value);
	}

	public void setPageIndex(String value){
		put("PageIndex", value);
	}

	public void setPageSize(String value){
		put("PageSize", value);
	}

	public void setSortby(CardAndRegionConfig.SortOrder sortby){
		put("Sortby", sortby);
	}

	public void setPrettyPattern(CardAndRegionConfig.NumberPattern numberPattern){
		put("PrettyPattern", numberPattern);
	}

	public void setContNumber(String value){
		put("ContNumber", value);
	}

	public void setHeadnumber(CardAndRegionConfig.MobilePrefix mobilePrefix){
		put("Headnumber", mobilePrefix);
	}

	public void setMinPay(String value){
		put("MinPay", value);
	}

	public void setMaxPay(String value){
		put("MaxPay", value);
	}

	@Override
	public QryPhoneNumberInfoResponse getResponse() {
		QryPhoneNumberInfoResponse response = new QryPhoneNumberInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
