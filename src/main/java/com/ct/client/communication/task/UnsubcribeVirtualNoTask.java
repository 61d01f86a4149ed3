/*
 * Sends a request to unsubscribe the virtual number of the current phone number in the background
 * and reports the outcome to the result listener on the UI thread. executeRequest stores the
 * response in a field that onRequestDone later hands to onSuccess or onFailure according to its
 * success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.UnsubcribeVirtualNoRequest;
import com.ct.client.communication.response.UnsubcribeVirtualNoResponse;

public class UnsubcribeVirtualNoTask extends BaseTask{

	private UnsubcribeVirtualNoResponse response;
	/**
	 * 异步请求线程
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	/**
	 * UI主线程
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}
	
	public UnsubcribeVirtualNoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean executeRequest(String... params) {
		UnsubcribeVirtualNoRequest request = new UnsubcribeVirtualNoRequest();
		// The number is read from the shared communication manager when the task executes, not
		// when it is created.
		request.setUserNo(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean success) {
		super.onRequestDone(success);
		if(resultListener!=null){
			if(success){
				resultListener.onSuccess(response);
			}else{
				resultListener.onFailure(response);
			}
		}
	}
	
}
