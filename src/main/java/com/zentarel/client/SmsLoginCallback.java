/*
 * Completes an SMS-code login: a successful response logs in the captured phone number with an
 * empty password, and a failure shows the server's result description as a short toast.
 */
package com.zentarel.client;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.YwUseSmsLoginResponse;

class SmsLoginCallback implements ResultCallback {
    final SwitchUserActivity activity;
    final String phoneNumber;

    SmsLoginCallback(SwitchUserActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(Object obj) {
        // A response with isSuccess false reaching onSuccess does nothing.
        if (((YwUseSmsLoginResponse) obj).isSuccess()) {
            this.activity.onLoginSuccess(this.phoneNumber, "");
        }
    }

    @Override
    public void onFailure(Object obj) {
        this.activity.showShortToast(((YwUseSmsLoginResponse) obj).getResultDesc());
    }
}
