/*
 * Prepares and sends a myHdIncome request. The constructor stamps the header code, and each setter
 * records one named parameter through the inherited put. getResponse posts the parameters and
 * turns the reply XML into a MyHdIncomeResponse. Type and Status take CardAndRegionConfig enum
 * constants rather than strings.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.MyHdIncomeResponse;

public class MyHdIncomeRequest extends Request<MyHdIncomeResponse> {

	public MyHdIncomeRequest(){
		getHeaderInfos().setCode("myHdIncome");
	}
	
	public void setPhoneNum(String value){
		put("PhoneNum", value);
	}

	public void setShopId(String value){
		put("ShopId", value);
	}

	public void setUserId(String value){
		put("UserId", value);
	}

	public void setPageNo(String value){
		put("PageNo", value);
	}

	public void setPageSize(String value){
		put("PageSize", value);
	}

	public void setStartTime(String value){
		put("StartTime", value);
	}

	public void setEndTime(String value){
		put("EndTime", value);
	}

	public void setTimeType(String value){
		put("TimeType", value);
	}
	
	public void setType(CardAndRegionConfig.RecommendType recommendType){
		put("Type", recommendType);
	}
	
	public void setStatus(CardAndRegionConfig.TransactionStatus transactionStatus){
		put("Status", transactionStatus);
	}
	
	/**
	 * Every call runs a new httpPost and parses into a newly created response, so calling it twice
	 * sends the request twice.
	 */
	@Override
	public MyHdIncomeResponse getResponse() {
		MyHdIncomeResponse response = new MyHdIncomeResponse();
		response.parseXML(httpPost());
		return response;
	}

}
