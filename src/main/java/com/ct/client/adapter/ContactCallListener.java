/*
 * Click handler bound to one contact row: on click it passes that contact's "number" value and the
 * adapter's context to CallLogUtils.dialNumber, with the flag set to true.
 */
package com.ct.client.adapter;

import android.content.ContentValues;
import android.view.View;

import com.ct.client.supercall.CallLogUtils;

class ContactCallListener implements View.OnClickListener {
	
	final ContactAdapter contactAdapter;
	final ContentValues contact;

	ContactCallListener(ContactAdapter contactAdapter,
			ContentValues contact) {
		this.contactAdapter = contactAdapter;
		this.contact = contact;

	}

	@Override
	public void onClick(View v) {
		CallLogUtils.dialNumber(contactAdapter.context, contact.getAsString("number"),true);
	}

}
