/*
 * Fetches the details of one order by id for the current user, optionally after a fixed wait, and
 * reports to the callback. Call setOrderId, and enableDelay if needed, before the task runs. On
 * failure the callback receives null instead of the response, so callers cannot read an error
 * description from it.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.QryOrderInfoRequest;
import com.ct.client.communication.response.QryOrderInfoResponse;

public class QueryOrderInfoTask extends BaseRequestTask {
	private boolean delay = false;
	private String 		  userId;
	private String		  orderId;
	
	private QryOrderInfoResponse response;
	
	public QueryOrderInfoTask(Context context) {
		super(context);
	}
	
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public void enableDelay() {
		this.delay = true;
	}

	@Override
	protected Boolean fetch(String... params) {
		// With delay enabled, fetch sleeps five seconds before sending. If interrupted, it prints
		// the trace and goes on with the request anyway.
		if (delay) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// An empty user id falls back to the fixed id "bank888".
		userId = MyApplication.commManager.userId;
		if(StringUtils.isEmpty(userId)){
			userId="bank888";
		}
		QryOrderInfoRequest req = new QryOrderInfoRequest();
		req.setOrderId(orderId);
		req.setUserId(userId);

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
				callback.onFailure(null);
			}
		}
	}

}
