/*
 * Queries the remaining voice allowance for the current phone number, sent as userNo. fetch
 * returns the response's isSuccess, and onTaskFinished uses that flag to pass the response to
 * onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryCallTimeRequest;
import com.ct.client.communication.response.QueryCallTimeResponse;

/**
 * 剩余语音查询
 * @ClassName: QueryCallTimeTask
 */
public class QueryCallTimeTask extends BaseRequestTask {
	private QueryCallTimeResponse response;
	
	public QueryCallTimeTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryCallTimeRequest request = new QueryCallTimeRequest();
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
