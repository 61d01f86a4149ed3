/*
 * Handles sending an SMS code for the different-network form: success starts a 60-second countdown
 * ticking each second, and failure toasts the reason and re-enables the code button.
 */
package com.zentarel.client;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.YwSmsSendResponse;

class SmsSendCallback implements ResultCallback {
    final SwitchUserActivity activity;

    SmsSendCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.new DifferentNetCountDownTimer(60000L, 1000L).start();
    }

    @Override
    public void onFailure(Object obj) {
        String message = ((YwSmsSendResponse) obj).getResultDesc();
        this.activity.showShortToast(message);
        // Re-enabled so the user can request another code after the failed send.
        this.activity.differentNetRandomCodeButton.setEnabled(true);
    }
}
