/*
 * Action callback that switches the login screen to a random-code login form; registerMode picks
 * the different-network form when true and the normal form when false.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class LoginModeSwitchCallback implements ActionCallback {
    final SwitchUserActivity activity;
    final boolean registerMode;

    LoginModeSwitchCallback(SwitchUserActivity activity, boolean registerMode) {
        this.activity = activity;
        this.registerMode = registerMode;
    }

    @Override
    public void onCallback() {
        if (this.registerMode) {
            this.activity.switchToDifferentRandomCodeLogin();
        } else {
            this.activity.switchToRandomCodeLogin();
        }
    }
}
