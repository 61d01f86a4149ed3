/*
 * Switches the conversation list in and out of edit mode from the title bar's right text. Entering
 * sets the text to Done, hides the new-message control and shows the delete button; leaving
 * reverses all three. LoadConversationsTask compares this text with Done, so the text and the
 * adapter's mode must stay in step.
 */
package com.ct.client.xiaohao.message;

import android.view.View;

import com.zentarel.client.R;

class EditToggleListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    EditToggleListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.conversationAdapter.isEditMode()) {
            fragment.conversationAdapter.setEditMode(false);
            fragment.titleFragment.rightText.setText(fragment.getString(R.string.edit));
            fragment.getView().findViewById(R.id.newsmsContainer).setVisibility(View.VISIBLE);
            fragment.getView().findViewById(R.id.surebtn).setVisibility(View.GONE);
        } else {
            fragment.conversationAdapter.setEditMode(true);
            fragment.titleFragment.rightText.setText(fragment.getString(R.string.done));
            fragment.getView().findViewById(R.id.newsmsContainer).setVisibility(View.GONE);
            fragment.getView().findViewById(R.id.surebtn).setVisibility(View.VISIBLE);

        }
    }
}
