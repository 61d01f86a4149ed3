/*
 * Forwards two broadcast actions to the activity it was built with: a login success refreshes the
 * login layout and data, and a new user image URL reloads the portrait.
 */
package com.ct.client.myinfo.points.happybeans.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginReceiver extends BroadcastReceiver {
    final ShareMapActivity activity;

    LoginReceiver(ShareMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("ACTION_LOGIN_SUCC")) {
            activity.onLoginStateChanged();
        } else if ("ACTION_GET_USER_IMAGE_URL_SUCCESS".equals(intent.getAction())) {
            activity.onUserIconUpdated();
        }
    }
}
