/*
 * Queries the real-time balance for the current phone number and reports it through the callback.
 * fetch returns the response's isSuccess and logs the total balance only on success.
 * onTaskFinished checks the stored response itself, so a null response and an unsuccessful one
 * both reach onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryAllRequest;
import com.ct.client.communication.response.QueryAllResponse;

/**
 * 查询实时余额
 */
public class QueryAllTask extends BaseRequestTask {
	private QueryAllResponse response;
	
	public QueryAllTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryAllRequest request = new QueryAllRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		
		if (!response.isSuccess()){
			return false;
		}else{
			Logger.debug("用户余额 查询成功="+response.getTotalBalance());
			return true;
		}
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

}
