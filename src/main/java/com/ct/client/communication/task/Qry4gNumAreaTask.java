/*
 * Requests the area list for the fixed shop id 20002; the task has no setters. fetch returns the
 * response's success flag. onTaskFinished passes the response to the callback, and on failure logs
 * an error first.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.request.Qry4gNumAreaRequest;
import com.ct.client.communication.response.Qry4gNumAreaResponse;

public class Qry4gNumAreaTask extends BaseRequestTask{
	
	// 响应
	private Qry4gNumAreaResponse response;
	
	public Qry4gNumAreaTask(Context context) {
		super(context);
	}

	
	@Override
	protected Boolean fetch(String... params) {
		Qry4gNumAreaRequest request = new Qry4gNumAreaRequest();
		request.setShopId("20002");
		
		response = request.getResponse();
		
		if (response.isSuccess() == false) return false;
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean isOk) {
		super.onTaskFinished(isOk);
		if (isOk) {
			if (callback != null) callback.onSuccess(response);
		} else {
			Logger.error("\u6570\u636e\u67e5\u8be2\u5f02\u5e38~");
			if (callback != null) callback.onFailure(response);
		}
	}
}
