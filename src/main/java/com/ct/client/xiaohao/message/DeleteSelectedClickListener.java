/*
 * Delete button handler; it passes the adapter's current mode, so deleteSelectedConversations acts
 * only while edit mode is on.
 */
package com.ct.client.xiaohao.message;

import android.view.View;

class DeleteSelectedClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    DeleteSelectedClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.deleteSelectedConversations(fragment.conversationAdapter.isEditMode());
    }
}
