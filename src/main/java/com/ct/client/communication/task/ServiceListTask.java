/*
 * Queries the service list for the number held in commManager. The response goes to the callback
 * as success or failure according to response.isSuccess().
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.ServiceListRequest;
import com.ct.client.communication.response.ServiceListResponse;

/** 查询业务信息 */
public class ServiceListTask extends BaseRequestTask{
	
	private ServiceListResponse response;
	

	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

	public ServiceListTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		ServiceListRequest request=new ServiceListRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		// Only the phone number is set on this request before it is sent.
		response=request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		
		if(callback != null){
			if(success){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}


}
