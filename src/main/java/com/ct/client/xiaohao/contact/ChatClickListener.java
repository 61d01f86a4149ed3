/*
 * Click handler bound to one contact row that passes that contact to
 * ContactListAdapter.sendMessage, the same action as MessageClickListener.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

import com.ct.client.xiaohao.model.ContactInfo;

class ChatClickListener implements View.OnClickListener {

	final ContactListAdapter adapter;
	final ContactInfo contact;

	ChatClickListener(ContactListAdapter adapter, ContactInfo contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View arg0) {
		adapter.sendMessage(contact);
	}
};
