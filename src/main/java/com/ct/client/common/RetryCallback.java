/*
 * Action callback that passes the owner's own app package name to owner.startUninstall, then
 * records tracking action 2.
 */
package com.ct.client.common;

import com.ct.client.widget.callback.ActionCallback;

class RetryCallback implements ActionCallback {

    final OldAppDetector owner;

    RetryCallback(OldAppDetector owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback() {
        owner.startUninstall(owner.ownApp.packageName);
        TrackingHelper.trackRemindAction(2);
    }
}
