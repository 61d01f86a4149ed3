/*
 * Queries the remaining amounts of all plans for the current phone number. fetch returns true.
 * onTaskFinished therefore judges the outcome from the stored response, calling onSuccess only
 * when it is non-null and successful, and onFailure otherwise.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryPpaccuInfoRequest;
import com.ct.client.communication.response.QueryPpaccuInfoResponse;

/**
 *查询所有套餐余量
 * @ClassName: QueryPpaccuInfoTask
 */
public class QueryPpaccuInfoTask extends BaseRequestTask {
	private QueryPpaccuInfoResponse response;
	
	public QueryPpaccuInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryPpaccuInfoRequest request = new QueryPpaccuInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);

		if(callback!=null){
			if(response!= null && response.isSuccess()){
				callback.onSuccess(response);
			}else
				callback.onFailure(response);
		}
	}

}
