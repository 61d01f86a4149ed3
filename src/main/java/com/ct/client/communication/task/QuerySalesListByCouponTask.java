/*
 * Queries the sales items a coupon can be used on, identified by the detail id set through
 * setDetailId before the task runs. The request carries the current phone number as user name,
 * plus commManager.userId. fetch returns isSuccess, and onTaskFinished passes the response to
 * onSuccess or onFailure by that flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QuerySalesListByCouponRequest;
import com.ct.client.communication.response.QuerySalesListByCouponResponse;

/**
 * 接口名称：可用商品列表查询
 * @ClassName: QuerySalesListByCouponTask
 */
public class QuerySalesListByCouponTask extends BaseRequestTask {
	private QuerySalesListByCouponResponse response;
	private String detailId = "";

	public QuerySalesListByCouponTask(Context context) {
		super(context);
	}
	
	public void setDetailId(String detailId){
		this.detailId = detailId;
	}
	
	@Override
	protected Boolean fetch(String... params) {
		QuerySalesListByCouponRequest request = new QuerySalesListByCouponRequest();
		request.setUserName(MyApplication.commManager.phoneNumber);
		request.setUserId(MyApplication.commManager.userId);
		request.setDetailId(detailId);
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
