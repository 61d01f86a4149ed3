/*
 * Resets the password for a phone number using a random code, with no use of the shared login
 * state.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.YwPasswordResetRequest;
import com.ct.client.communication.response.YwPasswordResetResponse;

public class YwPasswordResetTask extends BaseRequestTask {

	private String phoneNum = "";
	private String password = "";
	/**
	 * Empty unless setRandomCode is called; sent as given.
	 */
	private String randomCode = "";
	
	private YwPasswordResetResponse response;

	public YwPasswordResetTask(Context context) {
		super(context);
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	@Override
	protected Boolean fetch(String... params) {
		YwPasswordResetRequest request = new YwPasswordResetRequest();
		request.setPhoneNum(phoneNum);
		request.setPassword(password);
		request.setRandomCode(randomCode);

		response = request.getResponse();
		// Always true, so success is judged in onTaskFinished from the response itself.
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		super.onTaskFinished(param);
		if (callback != null) {
			// The null check sends a missing response to onFailure, which then receives null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
