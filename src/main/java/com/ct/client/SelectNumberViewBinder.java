/*
 * Binds each number row's CheckBox: the number becomes its tag, and the box is checked only when
 * that number equals selectedNumber.
 */
package com.ct.client;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;

class SelectNumberViewBinder implements SimpleAdapter.ViewBinder {

	final SelectNumberActivity activity;

	SelectNumberViewBinder(SelectNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		// Returning false leaves other views to SimpleAdapter's default binding; returning true
		// below tells it the CheckBox is handled.
		if (!(view instanceof CheckBox)) {
			return false;
		}
		view.setTag(data);
		((CheckBox) view).setText("");
		((CheckBox) view).setOnCheckedChangeListener(activity.checkedListener);
		// The listener is already attached, so this setChecked fires SelectNumberCheckedListener;
		// data must be a String.
		if (((String) data).equals(activity.selectedNumber)) {
			((CheckBox) view).setChecked(true);
		} else {
			((CheckBox) view).setChecked(false);
		}
		return true;
	}
}
