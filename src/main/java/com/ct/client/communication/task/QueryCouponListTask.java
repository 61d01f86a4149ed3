/*
 * Queries a page of coupons for the current user, filtered by sales id and coupon status. The
 * setters fill fields that fetch copies into the request, so they must be called before the task
 * runs. fetch returns the response's isSuccess, and onTaskFinished forwards the response to
 * onSuccess or onFailure by that flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.CouponStatus;
import com.ct.client.communication.request.QueryCouponListRequest;
import com.ct.client.communication.response.QueryCouponListResponse;

/**
 * 接口名称：优惠券列表查询
 * @ClassName: QueryCouponListTask
 */
public class QueryCouponListTask extends BaseRequestTask {
	private QueryCouponListResponse response;
	private String salesId = "";
	private CouponStatus couponStatus = CouponStatus.NOTUSED;	//优惠券状态
	/**
	 * Paging values are held as strings, as the request setters take them; the defaults ask for
	 * page "1" with "50" items.
	 */
	private String pageNum = "1";
	private String pageSize = "50";
	private String startTime = "";
	private String endTime = "";
	private String sortType = "";	//排序类型

	public QueryCouponListTask(Context context) {
		super(context);
	}
	
	public void setSalesId(String salesId){
		this.salesId = salesId;
	}
	
	public void setCouponStatus(CouponStatus couponStatus) {
		this.couponStatus = couponStatus;
	}
	
	public void setPageNum(int pageNumber) {
		try {
			// Converts the int to its decimal text, e.g. 3 becomes "3".
			this.pageNum = String.valueOf(pageNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	
	@Override
	protected Boolean fetch(String... params) {
		QueryCouponListRequest request = new QueryCouponListRequest();
		// The phone number is sent as the user name, alongside commManager.userId.
		request.setUserName(MyApplication.commManager.phoneNumber);
		request.setUserId(MyApplication.commManager.userId);
		request.setSalesId(salesId);
		request.setCouponStatus(couponStatus);
		request.setPageNum(pageNum);
		request.setPageSize(pageSize);
		request.setCouponStartTime(startTime);
		request.setCouponEndTime(endTime);
		request.setSortType(sortType);
		response = request.getResponse();
		
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if (callback != null){
			if(success){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}

}
