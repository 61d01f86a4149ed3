/*
 * Action callback with an empty onCallback; any dialog button it is attached to adds no behavior
 * of its own.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class NoopDialogCallback implements ActionCallback {
    final SwitchUserActivity activity;

    NoopDialogCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
    }
}
