/*
 * Sends a querySalesListByCoupon request with a user name, user id and DetailId, all strings put
 * unchanged, and parses the reply XML into a QuerySalesListByCouponResponse each time getResponse
 * is called.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QuerySalesListByCouponResponse;

public class QuerySalesListByCouponRequest extends Request<QuerySalesListByCouponResponse> {

	public QuerySalesListByCouponRequest(){
		getHeaderInfos().setCode("querySalesListByCoupon");
	}
	
	public void setUserName(String value){
		put("UserName", value);
	}

	public void setUserId(String value){
		put("UserId", value);
	}

	public void setDetailId(String value){
		put("DetailId", value);
	}

	@Override
	public QuerySalesListByCouponResponse getResponse() {
		QuerySalesListByCouponResponse response = new QuerySalesListByCouponResponse();
		response.parseXML(httpPost());
		return response;
	}

}
