/*
 * Acts on the reply to a customer-service area-code request: success loads the service for the
 * returned city and the current phone number, and failure shows a network toast and closes the
 * activity.
 */
package com.ct.client.common.webview;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.CustServiceAreaCodeResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Callback for customer service related operations
 */
class CustServiceCallback implements ResultCallback {

	final OnlineServiceActivity activity;

	CustServiceCallback(OnlineServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		CustServiceAreaCodeResponse response = (CustServiceAreaCodeResponse)result;
		Logger.d("====", "" + activity.destroyed);
		// Skips loading when the reply arrives after the activity was destroyed.
		if (!activity.destroyed) {
			activity.loadService(response.cityId, MyApplication.commManager.phoneNumber);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast("网络不给力，请稍后再试");
		activity.finish();
	}
}
