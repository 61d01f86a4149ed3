/*
 * When its dialog is closed, dismisses feeDialog and then exits the app through exitApp.
 */
package com.ct.client;

import com.ct.client.widget.DismissCallback;

class SplashPromptListener implements DismissCallback {
    final SplashActivity activity;

    SplashPromptListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.feeDialog.dismiss();
        activity.exitApp();
    }
}
