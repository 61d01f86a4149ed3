/*
 * Requests a historical bill for the phone number in MyApplication.commManager. Month and random
 * are supplied through setters before the task runs. The response kept by executeRequest is handed
 * to the listener in onRequestDone.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyHisBillRequest;
import com.ct.client.communication.response.JfyHisBillResponse;

public class JfyHisBillTask extends BaseTask {

	private JfyHisBillResponse response;

	/**
	 * No setter exists, so type is always "1".
	 */
	private String type = "1";
	/**
	 * These default to empty strings, so a value left unset is sent as "" rather than null.
	 */
	private String month = "";	
	private String random = "";

	public JfyHisBillTask(Context context) {
		super(context);	
	}	

	public void setMonth(String month) {
		this.month = month;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	@Override
	protected Boolean executeRequest(String... params) {
		JfyHisBillRequest request = new JfyHisBillRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setType(type);	
		request.setMonth(month);
		request.setRandom(random);
		response = request.getResponse();
		return response.isSuccess();
	}

	/**
	 * The listener receives the response on both branches.
	 */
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
