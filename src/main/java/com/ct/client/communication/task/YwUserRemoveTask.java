/*
 * Removes the logged-in user's account. It sends the given password along with the phone and user
 * id from the shared login state, and reports the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.YwUserRemoveRequest;
import com.ct.client.communication.response.YwUserRemoveResponse;

public class YwUserRemoveTask extends BaseRequestTask {

	private String password = "";
	
	private YwUserRemoveResponse response;

	public YwUserRemoveTask(Context context) {
		super(context);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected Boolean fetch(String... params) {
		YwUserRemoveRequest request = new YwUserRemoveRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setUserId(MyApplication.commManager.userId);
		request.setPassword(password);

		response = request.getResponse();
		// Always true; success is read from the response in onTaskFinished, and a missing response
		// reaches onFailure as null.
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		super.onTaskFinished(param);
		if (callback != null) {
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
