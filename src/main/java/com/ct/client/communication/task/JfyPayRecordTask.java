/*
 * Fetches payment records for the chosen month and the phone number in MyApplication.commManager.
 * onRequestDone passes the response kept by executeRequest to the listener as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyPayRecordRequest;
import com.ct.client.communication.response.JfyPayRecordResponse;

public class JfyPayRecordTask extends BaseTask {

	private JfyPayRecordResponse response;

	/**
	 * Set through setMonth before the task runs; it stays "" if never set.
	 */
	private String month = "";	

	public JfyPayRecordTask(Context context) {
		super(context);	
	}	

	public void setMonth(String month) {
		this.month = month;
	}

	@Override
	protected Boolean executeRequest(String... params) {
		JfyPayRecordRequest request = new JfyPayRecordRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setMonth(month);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		// If no listener is set, the response is not passed anywhere.
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
