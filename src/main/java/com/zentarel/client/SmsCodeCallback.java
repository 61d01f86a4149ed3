package com.zentarel.client;

import com.ct.client.common.util.RandomCodeChecker;

class SmsCodeCallback implements RandomCodeChecker.ClickCallback {
    final SwitchUserActivity activity;
    final String phoneNumber;

    SmsCodeCallback(SwitchUserActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onConfirm() {
        // Requests the code for the number captured at construction; cancelling sends no request.
        this.activity.requestSmsCode(this.phoneNumber);
    }

    @Override
    public void onCancel() {
    }
}
