/*
 * Handles the area code reply for online service. On success it loads the service page for the
 * returned city and the current phone number, unless the activity's finished flag is set. On
 * failure it hides the progress view, shows a network message and closes.
 */
package com.ct.client.webview;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.CustServiceAreaCodeResponse;
import com.ct.client.communication.task.ResultCallback;

class OnlineServiceCallback implements ResultCallback {

	final OnlineServiceActivity activity;

	OnlineServiceCallback(OnlineServiceActivity onlineServiceActivity) {
		activity = onlineServiceActivity;
	}

	@Override
	public void onSuccess(Object obj) {
		CustServiceAreaCodeResponse response = (CustServiceAreaCodeResponse) obj;
		Logger.d("====", "" + activity.finished);

		if (!activity.finished) {
			activity.loadServiceUrl(response.cityId,
					MyApplication.communicationManager.phoneNumber);
		}
	}

	@Override
	public void onFailure(Object obj) {
		activity.progressView.setVisibility(View.GONE);
		activity.showShortToast("网络不给力，请稍后再试");
		activity.finish();
	}
}
