/*
 * On a sent code, starts a countdown of 60 seconds ticking every second; on failure, shows the
 * server's description and re-enables the get-code button so another request can be made.
 */
package com.ct.client.registered;

import com.ct.client.communication.response.YwSmsSendResponse;
import com.ct.client.communication.task.ResultCallback;

class SmsSendListener implements ResultCallback {

	final CheckRegPhoneNumActivity activity;

	SmsSendListener(CheckRegPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {

		// 启动60秒倒计时
		activity.new CodeCountDownTimer(60000L, 1000L).start();

	}

	@Override
	public void onFailure(Object result) {

		YwSmsSendResponse smsResponse = (YwSmsSendResponse) result;
		String resultDesc = smsResponse.getResultDesc();
		activity.showShortToast(resultDesc);
		activity.getCodeButton.setEnabled(true);
	}
}
