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
        // Sends the code for the number captured at construction by the shown form's channel; cancelling sends no request.
        this.activity.sendRandomCode(this.phoneNumber);
    }

    @Override
    public void onCancel() {
    }
}
