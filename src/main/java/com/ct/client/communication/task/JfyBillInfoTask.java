/*
 * Fetches bill information for the phone number stored in MyApplication.commManager.
 * executeRequest keeps the response in a field, and onRequestDone hands it to the listener as
 * success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBillInfoRequest;
import com.ct.client.communication.response.JfyBillInfoResponse;

public class JfyBillInfoTask extends BaseTask {

	private JfyBillInfoResponse response;
	/**
	 * No setter exists, so every request is sent with type "1".
	 */
	private String type = "1";

	public JfyBillInfoTask(Context context) {
		super(context);	
	}	

	@Override
	protected Boolean executeRequest(String... params) {
		JfyBillInfoRequest request = new JfyBillInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setType(type);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		// With no listener set, the result is dropped.
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
