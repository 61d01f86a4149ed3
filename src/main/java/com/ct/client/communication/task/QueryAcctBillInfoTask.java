/*
 * Queries the account bill for the phone number held in MyApplication.commManager and reports the
 * result to the callback. fetch returns true on its only path, so onTaskFinished decides the
 * outcome from the stored response alone. A non-null response whose isSuccess is true goes to
 * onSuccess, and anything else goes to onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryAcctBillInfoRequest;
import com.ct.client.communication.response.QueryAcctBillInfoResponse;

/**
 * 查询账单
 * @ClassName: QueryAcctBillInfoTask
 */
public class QueryAcctBillInfoTask extends BaseRequestTask {
	private QueryAcctBillInfoResponse response;
	private String month = "";
	
	public QueryAcctBillInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryAcctBillInfoRequest request = new QueryAcctBillInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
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

}
