/*
 * Handles the SMS code request for ConfirmExchangeActivity. On success it shows the result view
 * and starts a 60-second countdown that ticks every second (60 * 1000 ms total, 1000 ms steps). It
 * also swaps the random-info button for the disabled code text. On failure obj is read as an
 * IgRndCodeResponse and its description is shown.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.view.View;

import com.ct.client.communication.response.IgRndCodeResponse;
import com.ct.client.communication.task.ResultCallback;

class SmsCodeCallback implements ResultCallback {
	final ConfirmExchangeActivity activity;

	SmsCodeCallback(ConfirmExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		activity.forgetResultView.setVisibility(View.VISIBLE);
		activity.new CodeCountDownTimer(60 * 1000, 1 * 1000).start();
		activity.codeTextView.setEnabled(false);
		activity.randomInfoButton.setVisibility(View.GONE);
		activity.codeTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object obj) {
		IgRndCodeResponse response = (IgRndCodeResponse) obj;
		activity.showShortToast(response.getResultDesc());
	}
}
