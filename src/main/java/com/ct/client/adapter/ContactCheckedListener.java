package com.ct.client.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Same single-selection rule as the click listener. It acts only once after selectPosition sets
 * needUpdate and ignores other check changes.
 */
class ContactCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ContactAdapter contactAdapter;

	ContactCheckedListener(ContactAdapter contactAdapter) {
		this.contactAdapter = contactAdapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (contactAdapter.needUpdate) {
			if (button.getId() != contactAdapter.lastClickedId
					&& contactAdapter.lastClickedId != -1) {
				CheckBox chk = (CheckBox) ((Activity) contactAdapter.context)
						.findViewById(contactAdapter.lastClickedId);
				if (chk != null) {
					chk.setChecked(false);
				}
			}
			contactAdapter.lastClickedId = button.getId();
			// Cleared here, so later setChecked calls made while binding rows do not move the
			// selection.
			contactAdapter.needUpdate = false;
			if (checked) {
				contactAdapter.checkedId = button.getId();
			} else {
				contactAdapter.checkedId = -1;
			}
		}
	}

}
