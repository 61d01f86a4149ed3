/*
 * Click handler bound to one contact row that delegates to ContactListAdapter.warnNoPhone, which
 * toasts only when the contact has no number.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

import com.ct.client.xiaohao.model.ContactInfo;

class PhoneToastClickListener implements View.OnClickListener {
	final ContactListAdapter adapter;
	final ContactInfo contact;

	PhoneToastClickListener(ContactListAdapter adapter, ContactInfo contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		adapter.warnNoPhone(contact);
	}
};
