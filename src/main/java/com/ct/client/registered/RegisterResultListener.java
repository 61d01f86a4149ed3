/*
 * Success shows a registration-succeeded toast and returns to the main screen; failure shows the
 * server's own description for result code 3003 and a generic failure toast for any other code.
 */
package com.ct.client.registered;

import com.ct.client.communication.response.YwUserRegisterResponse;
import com.ct.client.communication.task.ResultCallback;

class RegisterResultListener implements ResultCallback {

	final SetPwdActivity activity;

	RegisterResultListener(SetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.showShortToast("注册成功!");
		activity.finishToMain();

	}

	@Override
	public void onFailure(Object result) {
		YwUserRegisterResponse response = (YwUserRegisterResponse) result;
		if ("3003".equals(response.getResultCode())) {
			activity.showShortToast(response.getResultDesc());
		} else {
			activity.showShortToast("注册失败!");
		}
	}
}
