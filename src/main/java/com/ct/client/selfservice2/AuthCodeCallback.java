/*
 * Shows the outcome of a request made from AuthActivity. On success it reveals the result message
 * and replaces the get-code button with a disabled countdown text driven by a 60-second timer. On
 * failure it casts the data to GetRandomV2Response and shows its description as a long toast.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class AuthCodeCallback implements ResultCallback {

    final AuthActivity activity;

    AuthCodeCallback(AuthActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(Object data) {
		activity.forgetResultMsg.setVisibility(View.VISIBLE);

		// The timer runs for 60 * 1000 ms and ticks every 1000 ms, so it gives 60 one-second
		// ticks.
		activity.new VerifyCodeTimer(60 * 1000,1000).start();
		activity.countdownText.setEnabled(false);
		activity.getCodeButton.setVisibility(View.GONE);
		activity.countdownText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object data) {
		GetRandomV2Response dt = (GetRandomV2Response) data;
		CustomToast.createToast(activity.context, dt.getResultDesc(), Toast.LENGTH_LONG).show();
	}
}
