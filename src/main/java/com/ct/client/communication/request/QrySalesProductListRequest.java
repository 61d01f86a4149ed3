/*
 * The constructor tags the header with the qrySalesProductList code, and each setter stores its
 * string under a fixed key such as ShopId or PageIndex. getResponse posts these fields and parses
 * the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QrySalesProductListResponse;

public class QrySalesProductListRequest extends
		Request<QrySalesProductListResponse> {

	public QrySalesProductListRequest() {
		getHeaderInfos().setCode("qrySalesProductList");
	}

	public void setShopId(String p) {
		this.put("ShopId", p);
	}

	public void setType(String p) {
		this.put("Type", p);
	}

	public void setPageIndex(String p) {
		this.put("PageIndex", p);
	}

	public void setPageSize(String p) {
		this.put("PageSize", p);
	}

	public void setKeyword(String p) {
		this.put("Keyword", p);
	}

	/**
	 * Every call builds and returns a new response object.
	 */
	@Override
	public QrySalesProductListResponse getResponse() {
		QrySalesProductListResponse response = new QrySalesProductListResponse();
		response.parseXML(httpPost());
		return response;
	}

}
