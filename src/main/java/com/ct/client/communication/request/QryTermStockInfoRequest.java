/*
 * Sends operation qryTermStockInfo with one field, TermResCd, set through setTermResCd.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryTermStockInfoResponse;

public class QryTermStockInfoRequest extends Request<QryTermStockInfoResponse> {

	public QryTermStockInfoRequest() {
		getHeaderInfos().setCode("qryTermStockInfo");
	}

	public void setTermResCd(String p) {
		this.put("TermResCd", p);
	}

	/**
	 * Each call runs httpPost again and parses the reply into a new QryTermStockInfoResponse.
	 */
	@Override
	public QryTermStockInfoResponse getResponse() {
		QryTermStockInfoResponse response = new QryTermStockInfoResponse();
		response.parseXML(httpPost());
		return response;
	}

}
