/*
 * Reacts to an IgRndCodeResponse request for ConfirmExchangeActivity by changing its fields
 * directly: success puts the screen into countdown mode, and failure shows the server's
 * description as a toast.
 */
package com.ct.client.points;

import android.view.View;

import com.ct.client.communication.response.IgRndCodeResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Body: 返回结果
 */
class ConfirmExchangeCodeCallback implements ResultCallback {

	final ConfirmExchangeActivity activity;

	ConfirmExchangeCodeCallback(ConfirmExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.forgetResultMsg.setVisibility(View.VISIBLE);
		// Starts a 60-second countdown (60000 ms) that ticks every 1000 ms. The verify-code view
		// is disabled on the next line.
		activity.new CodeCountdownTimer(60000L, 1000L).start();
		activity.verifyCodeText.setEnabled(false);
		activity.randomInfoButton.setVisibility(View.GONE);
		activity.verifyCodeText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object data) {
		// Failure data is cast to IgRndCodeResponse, so data of any other type throws
		// ClassCastException here.
		IgRndCodeResponse response = (IgRndCodeResponse) data;
		activity.showShortToast(response.getResultDesc());
	}

}
