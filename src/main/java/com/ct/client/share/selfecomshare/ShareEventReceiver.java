/*
 * Listens for the broadcast that EventListCallback sends once the event list has loaded, then has
 * the titlebar refresh its event. Other actions are ignored.
 */
package com.ct.client.share.selfecomshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareEventReceiver extends BroadcastReceiver {

    final UserIconShareTitlebar titlebar;

    ShareEventReceiver(UserIconShareTitlebar titlebar) {
        this.titlebar = titlebar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_GET_SHAREEVENTLIST_SUCCESS".equals(intent.getAction())) {
            titlebar.refreshEvent();
        }
    }
}
