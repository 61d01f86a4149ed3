/*
 * Deletes one birthday record of the logged-in user, picked by the id set through setBirthdayId,
 * and reports the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BrDelFriendRequest;
import com.ct.client.communication.response.BrDelFriendResponse;

/**
 * 删除亲友信息
 */
public class BrDelFriendTask extends BaseRequestTask {

	private String birthdayId = "";

	private BrDelFriendResponse response;

	public BrDelFriendTask(Context context) {
		super(context);
	}

	public void setBirthdayId(String birthdayId) {
		this.birthdayId = birthdayId;
	}

	@Override
	protected Boolean fetch(String... params) {
		BrDelFriendRequest request = new BrDelFriendRequest();

		request.setUserId(MyApplication.commManager.userId);
		request.setUserPhoneNum(MyApplication.commManager.phoneNumber);
		request.setBirthdayId(birthdayId);

		// Runs on a pool thread; onTaskFinished reads the stored response later on the main
		// thread.
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		super.onTaskFinished(param);
		// With no callback set, the result is dropped once the dialog is dismissed.
		if (callback != null) {
			if (param) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
