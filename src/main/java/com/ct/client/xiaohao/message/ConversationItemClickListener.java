package com.ct.client.xiaohao.message;

import android.view.View;

import com.ct.client.xiaohao.activity.ContactsMain;

class ConversationItemClickListener implements View.OnClickListener{
	final ConversationListItem item;
	
    ConversationItemClickListener(ConversationListItem item) {
        this.item = item;
    }

	@Override
	public void onClick(View v) {
		// The host must be ContactsMain, with the fragment added under its class-name tag.
		ConversationListFragment conversationListFragment = (ConversationListFragment) ((ContactsMain)item.getContext()).getSupportFragmentManager().findFragmentByTag(ConversationListFragment.class.getName());
		conversationListFragment.deleteConversation(item.item.getId());
	}
}
