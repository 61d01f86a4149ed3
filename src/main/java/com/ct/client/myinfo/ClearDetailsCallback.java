/*
 * Reports the outcome of a request to clear personal details. Both outcomes show the response data
 * as a toast, and success then opens the success screen.
 */
package com.ct.client.myinfo;

import android.content.Intent;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;

class ClearDetailsCallback implements ResultCallback {
	final ClearPersonalDetailsCallback activity;
	ClearDetailsCallback(ClearPersonalDetailsCallback cleardetailsActivity){
		this.activity = cleardetailsActivity;
	}
	@Override
	public void onSuccess(Object data) {
		// The toast context sits two activity fields down from the ClearPersonalDetailsCallback,
		// while the Intent and startActivity use the first-level activity field.
		ToastUtil.showToast(activity.activity.activity, data);
		Intent intent = new Intent(activity.activity,ClearPersonalDetailsSucceedActivity.class);
		activity.activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object data) {
		ToastUtil.showToast(activity.activity.activity, data);
	}

}
