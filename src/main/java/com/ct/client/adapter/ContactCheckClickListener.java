package com.ct.client.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

/**
 * Keeps at most one box checked. It unchecks the last clicked box, found by its position id in the
 * activity, so context must be an Activity.
 */
class ContactCheckClickListener implements View.OnClickListener {
	
	final ContactAdapter contactAdapter;

	ContactCheckClickListener(ContactAdapter contactAdapter) {
		this.contactAdapter = contactAdapter;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != contactAdapter.lastClickedId && contactAdapter.lastClickedId != -1) {
			CheckBox chk = (CheckBox) ((Activity) contactAdapter.context)
					.findViewById(contactAdapter.lastClickedId);
			if (chk != null) {
				chk.setChecked(false);
			}
		}
		contactAdapter.lastClickedId = v.getId();
		if (((CheckBox) v).isChecked()) {
			// checkedId is -1 when no box is checked.
			contactAdapter.checkedId = v.getId();
		} else {
			contactAdapter.checkedId = -1;
		}
		
	}

}
