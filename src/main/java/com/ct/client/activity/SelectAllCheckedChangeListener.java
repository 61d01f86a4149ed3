/*
 * Sets the checked flag of each AppItem in the backup list to the new box state, then redraws the
 * list through the activity's adapter.
 */
package com.ct.client.activity;

import android.widget.CompoundButton;

import com.ct.client.data.model.AppItem;

/**
 * "Select all" checks or unchecks every app in the list.
 */
class SelectAllCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final BackupActivity activity;

	SelectAllCheckedChangeListener(BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Before the list is loaded, items is null and toggling the box changes nothing.
		if (activity.items == null) {
			return;
		}
		for (Object item : activity.items) {
			((AppItem) item).checked = isChecked;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
