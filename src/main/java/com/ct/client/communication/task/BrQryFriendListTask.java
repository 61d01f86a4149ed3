/*
 * Queries the logged-in user's birthday records, taking the user id and phone from the shared
 * login state, and hands the response to the callback's onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BrQryFriendListRequest;
import com.ct.client.communication.response.BrQryFriendListResponse;

/**
 * 生日记录查询
 */
public class BrQryFriendListTask extends BaseRequestTask {

	private BrQryFriendListResponse response;

	public BrQryFriendListTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		BrQryFriendListRequest request = new BrQryFriendListRequest();

		request.setUserId(MyApplication.commManager.userId);
		request.setUserPhoneNum(MyApplication.commManager.phoneNumber);

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		// The base call comes first, so any loading dialog is gone before the callback acts on the
		// response.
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
