/*
 * Handles the result of the login started for one link item: a successful response passes that
 * item to onLoginSuccess, and a failure shows a login-failed toast.
 */
package com.ct.client.registered;

import com.ct.client.communication.response.YwUserLoginResponse;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.ResultCallback;

class LoginResultListener implements ResultCallback {

	final RegisteredSuccessActivity activity;
	final CommonLinkItem item;

	LoginResultListener(RegisteredSuccessActivity activity, CommonLinkItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onSuccess(Object result) {

		YwUserLoginResponse response = (YwUserLoginResponse) result;
		// A reply flagged unsuccessful is dropped silently, with no toast.
		if (response.isSuccess()) {
			activity.onLoginSuccess(item);
		}

	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast("登录失败!");
	}
}
