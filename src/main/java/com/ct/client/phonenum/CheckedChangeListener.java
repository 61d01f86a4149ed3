/*
 * Applies the same uncheck-previous and highlight step as CheckBoxClickListener, but only while
 * the adapter's allSelected flag is set. Because the step clears that flag, only the first check
 * change after the flag is raised is handled.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final PhonenumContactAdapter adapter;

	CheckedChangeListener(PhonenumContactAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (adapter.allSelected) {
			// The previous box is unchecked while allSelected is still true. If that box carries
			// this listener, its nested call runs first, and the assignments below then overwrite
			// what it set.
			if (buttonView.getId() != adapter.lastClickedPosition && adapter.lastClickedPosition != -1) {
				CheckBox lastCheckBox = ((CheckBox) (((Activity) adapter.context).findViewById(adapter.lastClickedPosition)));
				if (lastCheckBox != null) {
					lastCheckBox.setChecked(false);
				}
			}
			adapter.lastClickedPosition = buttonView.getId();
			adapter.allSelected = false;
			if (isChecked) {
				adapter.highlightPosition = buttonView.getId();
			} else {
				adapter.highlightPosition = -1;
			}
		}
	}
}
