/*
 * Queries product information for the current phone number. fetch returns the response's
 * isSuccess, and onTaskFinished branches on that flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QryProductInfoRequest;
import com.ct.client.communication.response.QryProductInfoResponse;

/**
 * 产品信息查询
 * @ClassName: QueryProductInfoTask
 */
public class QueryProductInfoTask extends BaseRequestTask {
	private QryProductInfoResponse response;
	
	public QueryProductInfoTask(Context context) {
		super(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Boolean fetch(String... params) {
		QryProductInfoRequest request = new QryProductInfoRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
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
				// Unlike the success path, this passes null rather than the response, so a failure
				// callback gets no result code from this task.
				callback.onFailure(null);
			}
		}
	}

}
