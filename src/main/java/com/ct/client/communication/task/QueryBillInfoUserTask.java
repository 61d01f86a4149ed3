/*
 * Queries a user's bill details for the current phone number and month, and tells the server
 * whether commManager.directCon is set. fetch returns true, and onTaskFinished gives onSuccess
 * only a non-null, successful response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryBillInfoUserRequest;
import com.ct.client.communication.response.QueryBillInfoUserResponse;

/**
 * 接口名称：用户账单详情查询
 * @ClassName: QueryBillInfoUserTask
 */
public class QueryBillInfoUserTask extends BaseRequestTask {
	private QueryBillInfoUserResponse response;
	/**
	 * Defaults to empty; set it with setMonth before the task runs.
	 */
	private String month = "";
	
	public QueryBillInfoUserTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryBillInfoUserRequest request = new QueryBillInfoUserRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setMonth(month);
		
		// The flag is sent as a string: "1" when directCon is true, "0" otherwise.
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
