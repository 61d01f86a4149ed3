package com.ct.client;

import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.CustServiceAreaCodeResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Loads the service page for the returned city once the area code is known. A failure closes
 * the screen with a network toast.
 */
class ServiceAreaCallback implements ResultCallback {
	final OnlineServiceActivity activity;

	ServiceAreaCallback(OnlineServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		CustServiceAreaCodeResponse response = (CustServiceAreaCodeResponse) result;
		// A late response after the screen has closed is dropped.
		if (!activity.finished) {
			activity.loadService(response.cityId, MyApplication.commManager.phoneNumber);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.showShortToast("网络不给力，请稍后再试");
		activity.finish();
	}
}
