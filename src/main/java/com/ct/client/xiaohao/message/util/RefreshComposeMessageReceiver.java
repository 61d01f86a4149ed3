/*
 * Broadcast receiver bound to one ComposeMessageActivity. It reloads that activity's conversation
 * when the compose-refresh action arrives and ignores every other action.
 */
package com.ct.client.xiaohao.message.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.xiaohao.activity.ComposeMessageActivity;

public class RefreshComposeMessageReceiver extends BroadcastReceiver {
    private ComposeMessageActivity activity;

    public RefreshComposeMessageReceiver(ComposeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the literal means a null action simply does not match.
        if ("BROADCAST.UI.COMPOSE_MESSAGE_REFRESH".equals(action)) {
            activity.reloadConversation();
        }
    }
}
