/*
 * When its dialog is closed, dismisses feeDialog and then exits the app through exitApp, the same
 * steps as SplashNoticeListener and SplashPromptListener.
 */
package com.ct.client;

import com.ct.client.widget.DismissCallback;

import com.ct.client.widget.MessageDialog;

class SplashAlertListener implements DismissCallback {
    final SplashActivity activity;

    SplashAlertListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.feeDialog.dismiss();
        activity.exitApp();
    }
}
