/*
 * Sends a request that pairs the logged-in user's number, read from the shared comm manager, with
 * a chosen virtual number, then reports the outcome to the task's callback. Call setVirtualNo
 * before the task runs; otherwise the empty default is sent.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.ApplyVirtualNoRequest;
import com.ct.client.communication.response.ApplyVirtualNoResponse;

public class ApplyVirtualNoTask extends BaseRequestTask {
	
	private String virtualNo = "";
	
	private ApplyVirtualNoResponse response;
	
	public ApplyVirtualNoTask(Context context) {
		super(context);
	}	
	
	public void setVirtualNo(String virtualNo) {
		this.virtualNo = virtualNo;
	}

	@Override
	protected Boolean fetch(String... params) {
		ApplyVirtualNoRequest req = new ApplyVirtualNoRequest();
		req.setUserNo(MyApplication.commManager.phoneNumber);
		req.setVirtualNo(virtualNo);
		
		// The response is kept in a field because onTaskFinished, not fetch, hands it to the
		// callback, on success and on failure alike.
		response = req.getResponse();
		return response.isSuccess();
	}
	
	@Override
	 protected void onTaskFinished(Boolean result){
		super.onTaskFinished(result);
		if(callback!=null){
			if(result){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}

}
