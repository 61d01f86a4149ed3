/*
 * When its dialog is closed, dismisses feeDialog and then exits the app through exitApp.
 */
package com.ct.client;

import com.ct.client.widget.DismissCallback;

class SplashNoticeListener implements DismissCallback {
    final SplashActivity activity;

    SplashNoticeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.feeDialog.dismiss();
        activity.exitApp();
    }
}
