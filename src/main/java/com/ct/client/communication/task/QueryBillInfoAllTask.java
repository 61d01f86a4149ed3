/*
 * Queries detailed bill information for the current phone number and a chosen month. setMonth must
 * be called before the task runs, because fetch reads the month field when it builds the request;
 * the month defaults to an empty string. fetch returns true, and onTaskFinished calls onSuccess
 * only for a non-null successful response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryBillInfoAllRequest;
import com.ct.client.communication.response.QueryBillInfoAllResponse;

/**
 * 查询账单详情
 * @ClassName: QueryBillInfoAllTask
 */
public class QueryBillInfoAllTask extends BaseRequestTask {
	private QueryBillInfoAllResponse response;
	private String month = "";
	
	public QueryBillInfoAllTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryBillInfoAllRequest request = new QueryBillInfoAllRequest();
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
