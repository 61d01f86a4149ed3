/*
 * Queries the remaining usable credit for the current phone number and flags whether
 * commManager.directCon is set, as "1" or "0". fetch returns true. onTaskFinished logs the result
 * code, or null when no response is stored, then calls onSuccess only for a non-null successful
 * response and onFailure otherwise.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryCanUseRequest;
import com.ct.client.communication.response.QueryCanUseResponse;

/**
 * 剩余话费查询
 * @ClassName: QueryCanUseTask
 */
public class QueryCanUseTask extends BaseRequestTask {
	private QueryCanUseResponse response;
	
	public QueryCanUseTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryCanUseRequest request = new QueryCanUseRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		}else{
			request.setIsDirectCon("0");
		}
		response = request.getResponse();
		
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if (callback != null){
			// The null check lets the log line run even when fetch stored no response.
			Logger.debug("可用余额：QueryCanUseTask： 返回代码="+(response != null ? response.getResultCode() : null));
			if(response != null && response.isSuccess()){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}

}
