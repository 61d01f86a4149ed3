/*
 * Keeps at most one number selected. Checking a box stores its tag as selectedNumber and refreshes
 * the list, so the other rows rebind unchecked.
 */
package com.ct.client;

import android.widget.CompoundButton;

class SelectNumberCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SelectNumberActivity activity;

	SelectNumberCheckedListener(SelectNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.selectedNumber = buttonView.getTag().toString();
			activity.numberAdapter.notifyDataSetChanged();
		} else if (buttonView.getTag().toString().equals(activity.selectedNumber)) {
			// Only the row holding the current selection clears it; the rebind calls
			// setChecked(false) on the other rows, and those calls must not wipe the choice.
			activity.selectedNumber = null;
			activity.numberAdapter.notifyDataSetChanged();
		}
	}
}
