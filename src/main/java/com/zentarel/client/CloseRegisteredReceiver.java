/*
 * Broadcast receiver that finishes the switch-user activity when it receives
 * ACTION_CLOSE_REGISTERED; intents with any other action, including a null one, are ignored.
 */
package com.zentarel.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseRegisteredReceiver extends BroadcastReceiver {
    final SwitchUserActivity activity;

    CloseRegisteredReceiver(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_CLOSE_REGISTERED".equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
