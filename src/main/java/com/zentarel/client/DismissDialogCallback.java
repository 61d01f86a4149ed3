/*
 * Action callback whose onCallback is empty, so it adds no behavior to the dialog action using it.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class DismissDialogCallback implements ActionCallback {
    final SwitchUserActivity activity;

    DismissDialogCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
    }
}
