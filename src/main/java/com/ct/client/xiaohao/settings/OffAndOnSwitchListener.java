/*
 * Passes every checked-state change of the switch to DisturbFragment2.submitDisturb, including
 * changes made through setChecked in code.
 */
package com.ct.client.xiaohao.settings;

import android.widget.CompoundButton;

class OffAndOnSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final DisturbFragment2 fragment;

	OffAndOnSwitchListener(DisturbFragment2 fgmt) {
		this.fragment = fgmt;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		fragment.submitDisturb(isChecked);
	}
}
