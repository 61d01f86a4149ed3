/*
 * Redraws the whole conversation list; it is posted to the main-thread handler whenever a draft
 * changes.
 */
package com.ct.client.xiaohao.message;

class ListRefreshRunnable implements Runnable {
    final ConversationListFragment fragment;

    ListRefreshRunnable(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.conversationAdapter.notifyDataSetChanged();
    }
}
