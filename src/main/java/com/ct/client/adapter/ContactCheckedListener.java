/*
 * Applies the same single-selection logic as the click listener, driven by checked-state changes.
 * It acts only while the adapter's selectionPending flag is set, and each handled change clears
 * that flag, so later changes are ignored until something sets it again.
 */
package com.ct.client.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class ContactCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ContactAdapter contactAdapter;

	ContactCheckedListener(ContactAdapter contactAdapter) {
		this.contactAdapter = contactAdapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (contactAdapter.selectionPending) {
			if (button.getId() != contactAdapter.lastCheckedId
					&& contactAdapter.lastCheckedId != -1) {
				CheckBox chk = (CheckBox) ((Activity) contactAdapter.context)
						.findViewById(contactAdapter.lastCheckedId);
				if (chk != null) {
					chk.setChecked(false);
				}
			}
			// These assignments come after the uncheck above, so they decide the final
			// lastCheckedId and checkedItemId even if that uncheck triggers a callback of its own.
			contactAdapter.lastCheckedId = button.getId();
			contactAdapter.selectionPending = false;
			if (checked) {
				contactAdapter.checkedItemId = button.getId();
			} else {
				contactAdapter.checkedItemId = -1;
			}
		}
	}

}
