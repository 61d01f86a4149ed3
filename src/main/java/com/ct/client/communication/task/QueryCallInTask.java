/*
 * Queries missed calls for the current phone number. fetch returns the response's own isSuccess.
 * onTaskFinished branches on that returned flag rather than rechecking the response, and passes
 * the response to onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryCallInRequest;
import com.ct.client.communication.response.QueryCallInResponse;

/**
 * 未接电话查询
 * @ClassName: QueryCallInTask
 */
public class QueryCallInTask extends BaseRequestTask {
	private QueryCallInResponse response;
	
	public QueryCallInTask(Context context) {
		super(context);
	}
	
	@Override
	protected Boolean fetch(String... params) {
		QueryCallInRequest request = new QueryCallInRequest();
		// The number goes into this request's userNo field, not a phoneNum field as in the bill
		// queries.
		request.setUserNo(MyApplication.commManager.phoneNumber);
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
