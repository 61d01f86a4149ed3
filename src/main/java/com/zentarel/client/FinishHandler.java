/*
 * Handler that finishes the switch-user activity on any message it receives, whatever its what
 * code or payload.
 */
package com.zentarel.client;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {
    final SwitchUserActivity activity;

    FinishHandler(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.finish();
    }
}
