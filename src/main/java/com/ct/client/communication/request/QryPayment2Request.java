/*
 * Sends a qryPayment2 request that identifies an order by shop, user and order id plus a PayScene
 * string, and parses the reply XML into a QryPayment2Response; every parameter is a string put
 * unchanged.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryPayment2Response;

public class QryPayment2Request extends Request<QryPayment2Response> {

	public QryPayment2Request(){
		getHeaderInfos().setCode("qryPayment2");
	}
	
	public void setShopId(String value){
		put("ShopId", value);
	}

	public void setUserId(String value){
		put("UserId", value);
	}

	public void setOrderId(String value){
		put("OrderId", value);
	}

	public void setPayScene(String value){
		put("PayScene", value);
	}

	@Override
	public QryPayment2Response getResponse() {
		QryPayment2Response response = new QryPayment2Response();
		response.parseXML(httpPost());
		return response;
	}

}
