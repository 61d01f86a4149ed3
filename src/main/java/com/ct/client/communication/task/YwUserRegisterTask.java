/*
 * Registers a new account from a phone number, password and email, then hands the response to
 * onSuccess or onFailure according to its success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.YwUserRegisterRequest;
import com.ct.client.communication.response.YwUserRegisterResponse;

public class YwUserRegisterTask extends BaseRequestTask {

	private String phoneNum = "";
	private String password = "";
	/**
	 * Each field is sent as an empty string if its setter is never called.
	 */
	private String userEmail = "";
	
	private YwUserRegisterResponse response;

	public YwUserRegisterTask(Context context) {
		super(context);
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	@Override
	protected Boolean fetch(String... params) {
		YwUserRegisterRequest request = new YwUserRegisterRequest();
		request.setPhoneNum(phoneNum);
		request.setPassword(password);
		request.setUserEmail(userEmail);

		response = request.getResponse();
		// This flag reaches onTaskFinished as its parameter and picks the callback method.
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		super.onTaskFinished(param);
		if (callback != null) {
			if (param) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
