/*
 * Reloads the conversation list on the list-refresh broadcast; the contacts-loaded action the
 * fragment also registers for arrives here but triggers nothing.
 */
package com.ct.client.xiaohao.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final ConversationListFragment fragment;

    RefreshReceiver(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "BROADCAST.UI.CONVERSATION_LIST_REFRESH".equals(intent.getAction())) {
            fragment.reloadConversations();
        }

    }
}
