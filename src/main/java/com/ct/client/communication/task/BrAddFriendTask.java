/*
 * Adds a friend's birthday record for the logged-in user. The setters fill the fields before
 * start, and fetch copies them, with the shared user id and phone, into the request on a pool
 * thread. onTaskFinished then passes the response to onSuccess or onFailure according to its
 * success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.BirthdayReminder;
import com.ct.client.communication.request.BrAddFriendRequest;
import com.ct.client.communication.response.BrAddFriendResponse;

public class BrAddFriendTask extends BaseRequestTask {

	private String name = "";
	private String birthdayType = "";
	private String birthday = "";
	private String isNoYear = "";
	/**
	 * Unlike the other fields, the reminder time has a default, the TODAY code of
	 * BirthdayReminder; the rest are sent as empty strings if never set.
	 */
	private String remindTime = BirthdayReminder.TODAY.code;

	private BrAddFriendResponse response;

	public BrAddFriendTask(Context context) {
		super(context);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBirthdayType(String birthdayType) {
		this.birthdayType = birthdayType;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setIsNoYear(String isNoYear) {
		this.isNoYear = isNoYear;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

	@Override
	protected Boolean fetch(String... params) {
		BrAddFriendRequest request = new BrAddFriendRequest();
		request.setName(name);
		request.setBirthdayType(birthdayType);
		request.setBirthday(birthday);
		request.setIsNoYear(isNoYear);
		request.setRemindTime(remindTime);

		request.setUserId(MyApplication.commManager.userId);
		request.setUserPhoneNum(MyApplication.commManager.phoneNumber);

		response = request.getResponse();
		// This flag decides which callback method runs.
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
