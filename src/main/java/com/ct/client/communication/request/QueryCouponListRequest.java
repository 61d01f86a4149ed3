/*
 * Sends a queryCouponList request for one user's coupons and parses the reply into a
 * QueryCouponListResponse. Coupons are filtered by sales id, CardAndRegionConfig.CouponStatus and
 * a start and end time, paged by PageNum and PageSize, and ordered by SortType.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryCouponListResponse;

public class QueryCouponListRequest extends Request<QueryCouponListResponse> {

	public QueryCouponListRequest(){
		getHeaderInfos().setCode("queryCouponList");
	}
	
	public void setUserName(String value){
		put("UserName", value);
	}

	public void setUserId(String value){
		put("UserId", value);
	}

	public void setSalesId(String value){
		put("SalesId", value);
	}

	public void setCouponStatus(CardAndRegionConfig.CouponStatus couponStatus){
		put("CouponStatus", couponStatus);
	}

	/**
	 * Paging here uses the PageNum key, where other list requests in this package use PageIndex,
	 * PageNo or Index.
	 */
	public void setPageNum(String value){
		put("PageNum", value);
	}

	public void setPageSize(String value){
		put("PageSize", value);
	}

	public void setCouponStartTime(String value){
		put("CouponStartTime", value);
	}

	public void setCouponEndTime(String value){
		put("CouponEndTime", value);
	}

	public void setSortType(String value){
		put("SortType", value);
	}

	@Override
	public QueryCouponListResponse getResponse() {
		QueryCouponListResponse response = new QueryCouponListResponse();
		response.parseXML(httpPost());
		return response;
	}

}
