/*
 * Sends the phone number and random code set beforehand to the Hgo check-code request and reports
 * the outcome to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.HgoChkRcodeRequest;
import com.ct.client.communication.response.HgoChkRcodeResponse;

public class CheckRandomCodeTask extends BaseRequestTask {

	private String phoneNum = "";
	private String random = "";

	private HgoChkRcodeResponse response;

	public CheckRandomCodeTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		HgoChkRcodeRequest request = new HgoChkRcodeRequest();
		request.setPhoneNum(phoneNum);
		request.setRandom(random);

		response = request.getResponse();
		// fetch always reports true, and the real outcome is decided in onTaskFinished from the
		// response.
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			// A null response counts as a failure and is passed to onFailure as null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setRandom(String random) {
		this.random = random;
	}
}
