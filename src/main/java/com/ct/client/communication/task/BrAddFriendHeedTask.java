/*
 * Sends the heed request for one birthday record on behalf of the logged-in user. It reports the
 * response to the callback: onSuccess when the response says success, onFailure otherwise.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BrAddFriendHeedRequest;
import com.ct.client.communication.response.BrAddFriendHeedResponse;

/**
 * 亲友关怀任务
 */
public class BrAddFriendHeedTask extends BaseRequestTask {
	/**
	 * Empty unless setBirthdayId is called before start.
	 */
	private String birthdayId = "";

	private BrAddFriendHeedResponse response;

	public BrAddFriendHeedTask(Context context) {
		super(context);
	}

	public void setBirthdayId(String birthdayId) {
		this.birthdayId = birthdayId;
	}

	@Override
	protected Boolean fetch(String... params) {
		BrAddFriendHeedRequest request = new BrAddFriendHeedRequest();
		// User id and phone come from the shared login state, so the user should be logged in
		// first.
		request.setUserId(MyApplication.commManager.userId);
		request.setUserPhoneNum(MyApplication.commManager.phoneNumber);
		request.setBirthdayId(birthdayId);

		response = request.getResponse();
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
