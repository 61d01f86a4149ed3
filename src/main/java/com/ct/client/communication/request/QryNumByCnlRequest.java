/*
 * Sends a qryNumByCnl request for a page of numbers by province, area and shop, with price, prefix
 * and category filters. Most setters put their value unchanged, the two boolean setters convert to
 * fixed codes, and getResponse posts and parses into a QryNumByCnlResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryNumByCnlResponse;

public class QryNumByCnlRequest extends Request<QryNumByCnlResponse> {

	public QryNumByCnlRequest(){
		getHeaderInfos().setCode("qryNumByCnl");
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

	public void setPageIndex(String value){
		put("PageIndex", value);
	}

	public void setPageSize(String value){
		put("PageSize", value);
	}

	public void setMinPay(String value){
		put("MinPay", value);
	}

	public void setMaxPay(String value){
		put("MaxPay", value);
	}

	/**
	 * Writes the Sortby key: true gives "1" and false gives "2", so setSortInc(false) sends "2",
	 * not "0".
	 */
	public void setSortInc(boolean value){
		put("Sortby", value ? "1" : "2");
	}

	/**
	 * Unlike Sortby, false maps to "0" here: setIsLast(true) sends "1" and setIsLast(false) sends
	 * "0".
	 */
	public void setIsLast(boolean value){
		put("IsLast", value ? "1" : "0");
	}

	public void setInFlag(String value){
		put("InFlag", value);
	}

	public void setInNumber(String value){
		put("InNumber", value);
	}

	public void setHeadNumber(String value){
		put("HeadNumber", value);
	}

	public void setFor4g(String value){
		put("For4g", value);
	}

	public void setType(CardAndRegionConfig.NumberCategory numberCategory){
		put("Type", numberCategory);
	}

	public void setContNumber(String value){
		put("ContNumber", value);
	}

	public void setUserId(String value){
		put("UserId", value);
	}

	@Override
	public QryNumByCnlResponse getResponse() {
		QryNumByCnlResponse response = new QryNumByCnlResponse();
		response.parseXML(httpPost());
		return response;
	}

}
