/*
 * Action callback whose onCallback is empty, so the dialog action it is attached to runs no extra
 * code.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class CancelDialogCallback implements ActionCallback {
    final SwitchUserActivity activity;

    CancelDialogCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
    }
}
