/*
 * Action callback that opens the register activity through the switch-user screen whenever the
 * attached dialog action fires.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class RefreshCallback implements ActionCallback {
    final SwitchUserActivity activity;

    RefreshCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        this.activity.openRegisterActivity();
    }
}
