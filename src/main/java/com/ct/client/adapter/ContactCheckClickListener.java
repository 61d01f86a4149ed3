/*
 * Keeps at most one contact checkbox checked. A click unchecks the previously clicked box, found
 * by view id in the adapter's Activity. It then records the clicked id and, if the box is now
 * checked, stores that id as the selection.
 */
package com.ct.client.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

class ContactCheckClickListener implements View.OnClickListener {
	
	final ContactAdapter contactAdapter;

	ContactCheckClickListener(ContactAdapter contactAdapter) {
		this.contactAdapter = contactAdapter;
	}

	@Override
	public void onClick(View v) {
		// -1 in lastCheckedId means no box has been clicked yet. The adapter's context must be an
		// Activity for the cast below.
		if (v.getId() != contactAdapter.lastCheckedId && contactAdapter.lastCheckedId != -1) {
			CheckBox chk = (CheckBox) ((Activity) contactAdapter.context)
					.findViewById(contactAdapter.lastCheckedId);
			if (chk != null) {
				chk.setChecked(false);
			}
		}
		contactAdapter.lastCheckedId = v.getId();
		if (((CheckBox) v).isChecked()) {
			contactAdapter.checkedItemId = v.getId();
		} else {
			contactAdapter.checkedItemId = -1;
		}
		
	}

}
