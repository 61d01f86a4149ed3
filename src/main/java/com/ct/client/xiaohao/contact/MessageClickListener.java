/*
 * Click handler bound to one contact row that passes that contact to
 * ContactListAdapter.sendMessage, the same action as ChatClickListener.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

import com.ct.client.xiaohao.model.ContactInfo;

class MessageClickListener implements View.OnClickListener {
	final ContactListAdapter adapter;
	final ContactInfo contact;

	MessageClickListener(ContactListAdapter adapter, ContactInfo contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		adapter.sendMessage(contact);
	}
};
