/*
 * Sends a qryPhoneNumberDD request for a page of phone numbers and parses the reply into a
 * QryPhoneNumberDDResponse. Unlike the similar number queries here, every filter, pattern and flag
 * is taken as a raw string and put unchanged.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryPhoneNumberDDResponse;

public class QryPhoneNumberDDRequest extends Request<QryPhoneNumberDDResponse> {

	public QryPhoneNumberDDRequest(){
		getHeaderInfos().setCode("qryPhoneNumberDD");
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

	public void setPageIndex(String value){
		put("PageIndex", value);
	}

	public void setPageSize(String value){
		put("PageSize", value);
	}

	public void setLevel(String value){
		put("Level", value);
	}

	public void setPrettyPattern(String value){
		put("PrettyPattern", value);
	}

	public void setContNumber(String value){
		put("ContNumber", value);
	}

	public void setMinPay(String value){
		put("MinPay", value);
	}

	public void setMaxPay(String value){
		put("MaxPay", value);
	}

	/**
	 * The key here is Headnumber with a lower-case n, while QryNumByCnlRequest writes HeadNumber.
	 */
	public void setHeadnumber(String value){
		put("Headnumber", value);
	}

	public void setInFlag(String value){
		put("InFlag", value);
	}

	public void setInNumber(String value){
		put("InNumber", value);
	}

	/**
	 * Takes the flag as a string, so the caller supplies the code itself;
	 * QryNumByCnlRequest.setIsLast instead maps true to "1" and false to "0".
	 */
	public void setIsLast(String value){
		put("IsLast", value);
	}

	public void setHyId(String value){
		put("HyId", value);
	}

	public void setTcId(String value){
		put("TcId", value);
	}

	@Override
	public QryPhoneNumberDDResponse getResponse() {
		QryPhoneNumberDDResponse response = new QryPhoneNumberDDResponse();
		response.parseXML(httpPost());
		return response;
	}

}
