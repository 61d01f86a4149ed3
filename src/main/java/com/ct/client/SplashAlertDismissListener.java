/*
 * When its dialog is closed, dismisses promptDialog and then exits the app through exitApp,
 * offering no path that continues startup.
 */
package com.ct.client;

import com.ct.client.widget.DismissCallback;

import com.ct.client.widget.MessageDialog;

class SplashAlertDismissListener implements DismissCallback {
    final SplashActivity activity;

    SplashAlertDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.promptDialog.dismiss();
        activity.exitApp();
    }
}
