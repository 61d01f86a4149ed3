/*
 * Action callback that does nothing when invoked and holds the OldAppDetector that created it.
 */
package com.ct.client.common;

import com.ct.client.widget.callback.ActionCallback;

class NoopCallback implements ActionCallback {

    final OldAppDetector owner;

    NoopCallback(OldAppDetector owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback() {
    }
}
