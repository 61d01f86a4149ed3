package com.ct.client.xiaohao.message;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ct.client.xiaohao.activity.ContactsMain;

class ConversationItemClickListener implements View.OnClickListener{
	final ConversationListItem item;
	
    ConversationItemClickListener(ConversationListItem item) {
        this.item = item;
    }

	@Override
	public void onClick(View v) {
		// The host must be ContactsMain, whose tab pager added the fragment under a tag of its own.
		for (Fragment fragment : ((ContactsMain)item.getContext()).getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ConversationListFragment) {
				((ConversationListFragment) fragment).deleteConversation(item.item.getId());
			}
		}
	}
}
