/*
 * Passes message-list adapter events to the compose activity. A data set change only raises
 * markReadPending for later handling, while a content change starts a new conversation query at
 * once.
 */
package com.ct.client.xiaohao.activity;

import com.ct.client.xiaohao.message.MessageListAdapter;

class ComposeMessageListener implements MessageListAdapter.AdapterChangeListener {
    final ComposeMessageActivity activity;

    ComposeMessageListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onDataSetChanged(MessageListAdapter adapter) {
        activity.markReadPending = true;
    }

    @Override
    public void onContentChanged(MessageListAdapter adapter) {
        activity.startConversationQuery();
    }
}
