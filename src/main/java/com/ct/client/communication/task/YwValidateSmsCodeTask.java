/*
 * Checks an SMS code of a given type for a phone number on the server, then reports the response
 * to the callback according to its success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.YwValidateSmsCodeRequest;
import com.ct.client.communication.response.YwValidateSmsCodeResponse;

public class YwValidateSmsCodeTask extends BaseRequestTask {

	private String phoneNum = "";
	private String type = "";
	/**
	 * All three fields default to empty strings until their setters run.
	 */
	private String smsCode = "";
	
	private YwValidateSmsCodeResponse response;

	public YwValidateSmsCodeTask(Context context) {
		super(context);
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	@Override
	protected Boolean fetch(String... params) {
		YwValidateSmsCodeRequest request = new YwValidateSmsCodeRequest();
		request.setPhoneNum(phoneNum);
		request.setType(type);
		request.setSmsCode(smsCode);

		response = request.getResponse();
		// Computed on the pool thread and handed to onTaskFinished on the main thread.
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
