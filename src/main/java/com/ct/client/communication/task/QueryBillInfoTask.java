/*
 * Queries bill details for the current phone number and the month given through setMonth. fetch
 * returns true, and onTaskFinished calls onSuccess only when the stored response is non-null and
 * successful, otherwise onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryBillInfoRequest;
import com.ct.client.communication.response.QueryBillInfoResponse;

// 查询账单详情 
public class QueryBillInfoTask extends BaseRequestTask {
	private QueryBillInfoResponse response;
	/**
	 * Empty until setMonth is called; fetch sends whatever value is present when it runs.
	 */
	private String month = "";
	
	public QueryBillInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryBillInfoRequest request = new QueryBillInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setMonth(month);
		response = request.getResponse();
		
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if (callback != null){
			if(response != null && response.isSuccess()){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}

		}
	}
	
	public void setMonth(String month) {
		this.month = month;
	}

}
