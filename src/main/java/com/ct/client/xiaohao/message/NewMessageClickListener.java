/*
 * Click handler for the new-message control; it opens the compose screen with no thread through
 * the fragment.
 */
package com.ct.client.xiaohao.message;

import android.view.View;

class NewMessageClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    NewMessageClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.composeNewMessage();
    }
}
