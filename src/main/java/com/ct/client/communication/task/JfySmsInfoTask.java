/*
 * Fetches SMS information for the phone number in MyApplication.commManager. The response kept by
 * executeRequest is forwarded in onRequestDone to the listener as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfySmsInfoRequest;
import com.ct.client.communication.response.JfySmsInfoResponse;

public class JfySmsInfoTask extends BaseTask {

	private JfySmsInfoResponse response;

	public JfySmsInfoTask(Context context) {
		super(context);	
	}	

	@Override
	protected Boolean executeRequest(String... params) {
		JfySmsInfoRequest request = new JfySmsInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		// This flag decides which listener callback runs.
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
