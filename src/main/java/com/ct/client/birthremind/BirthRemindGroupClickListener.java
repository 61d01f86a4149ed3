/*
 * Makes the group at position 1 in the birthday list ignore taps: returning true consumes the
 * click, so that group does not expand or collapse from a tap, while other groups keep the default
 * toggle.
 */
package com.ct.client.birthremind;

import android.view.View;
import android.widget.ExpandableListView;

class BirthRemindGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final BirthRemindActivity activity;
	
	BirthRemindGroupClickListener(BirthRemindActivity remindActivity) {
		activity = remindActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (groupPosition == 1) {
			return true;
		} else {
			return false;
		}
	}
}
