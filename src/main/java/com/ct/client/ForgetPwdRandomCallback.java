/*
 * Callback for the verification-code request on the password reset screen, updating the screen on
 * success and showing the server's message on failure.
 */
package com.ct.client;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.GetRandomInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class ForgetPwdRandomCallback implements ResultCallback {
	final ForgetPwdActivity activity;

	ForgetPwdRandomCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		activity.resultMsgText.setVisibility(View.VISIBLE);
		// Starts a countdown of 60000 ms ticking every 1000 ms, so 60 ticks, then disables the
		// countdown text and shows it in place of the hidden request button.
		activity.new CodeCountDownTimer(60000L, 1000L).start();
		activity.countdownText.setEnabled(false);
		activity.randomCodeButton.setVisibility(View.GONE);
		activity.countdownText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object obj) {
		// The failure object is expected to be a GetRandomInfoResponse; its description is shown
		// in a long toast.
		GetRandomInfoResponse response = (GetRandomInfoResponse) obj;
		CustomToast.createToast(activity.context,
				response.getResultDesc(), Toast.LENGTH_LONG)
				.show();
	}

}
