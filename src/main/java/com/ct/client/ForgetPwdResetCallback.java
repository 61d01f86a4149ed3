/*
 * Callback for the password reset request: on success it shows a fixed success toast and closes
 * the screen, on failure it shows the server's result description.
 */
package com.ct.client;

import android.widget.Toast;

import com.ct.client.communication.response.ResetPswInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class ForgetPwdResetCallback implements ResultCallback {
	final ForgetPwdActivity activity;

	ForgetPwdResetCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		ResetPswInfoResponse response = (ResetPswInfoResponse) obj;
		CustomToast.createToast(activity.context, "密码重置成功", Toast.LENGTH_LONG)
				.show();
		// Closing the activity ends the reset flow once the server accepted it.
		activity.finish();
	}

	@Override
	public void onFailure(Object obj) {
		ResetPswInfoResponse response = (ResetPswInfoResponse) obj;
		// Codes 001 and 002 and every other code alike end in a long toast of the response's
		// description.
		if (response.getResultCode().equals("001")
				|| response.getResultCode().equals("002")) {
			CustomToast.createToast(activity.context,
					response.getResultDesc(), Toast.LENGTH_LONG)
					.show();
		} else {
			CustomToast.createToast(activity.context,
					response.getResultDesc(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
