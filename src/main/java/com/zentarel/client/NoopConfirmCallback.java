/*
 * Confirm callback whose onCallback is empty, so confirming runs nothing beyond the dialog's own
 * handling.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class NoopConfirmCallback implements ActionCallback {
    final SwitchUserActivity activity;

    NoopConfirmCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
    }
}
