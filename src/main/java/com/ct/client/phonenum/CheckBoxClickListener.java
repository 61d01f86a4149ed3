/*
 * Clicking a contact checkbox unchecks the box clicked before it, which is looked up by id in the
 * activity. The clicked box's view id is treated as its position and becomes highlightPosition
 * while checked, or -1 when unchecked.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
	final PhonenumContactAdapter adapter;

	CheckBoxClickListener(PhonenumContactAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// A value of -1 means there was no earlier click, and clicking the same box again skips
		// the uncheck step.
		if (view.getId() != adapter.lastClickedPosition && adapter.lastClickedPosition != -1) {
			CheckBox lastCheckBox = ((CheckBox) (((Activity) adapter.context).findViewById(adapter.lastClickedPosition)));
			if (lastCheckBox != null) {
				lastCheckBox.setChecked(false);
			}
		}
		adapter.lastClickedPosition = view.getId();
		if (((CheckBox) view).isChecked()) {
			adapter.highlightPosition = view.getId();
		} else {
			adapter.highlightPosition = -1;
		}
	}
}
