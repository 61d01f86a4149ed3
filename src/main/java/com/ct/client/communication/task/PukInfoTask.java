/*
 * Looks up PUK information for the phone number given to setPhoneNbr. fetch never returns false,
 * so onTaskFinished ignores isOk and judges the stored response itself. It counts as success only
 * when the response exists and reports success; otherwise onFailure receives it, which may be
 * null.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.PukInfoRequest;
import com.ct.client.communication.response.PukInfoResponse;

public class PukInfoTask extends BaseRequestTask{

	// 参数
	private String phoneNbr;


	// 响应
	private PukInfoResponse response;

	public PukInfoTask(Context context) {
		super(context);
	}

	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}



	@Override
	protected Boolean fetch(String... params) {
		PukInfoRequest request = new PukInfoRequest();
		request.setPhoneNbr(phoneNbr);
		response = request.getResponse();
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isOk) {
		super.onTaskFinished(isOk);
		if (callback != null) {
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
