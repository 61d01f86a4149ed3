/*
 * Forwards a home switch check change to the main activity after setting tabSwitchEnabled to true,
 * so the flag is already true while onHomeSwitchChanged runs.
 */
package com.ct.client;

import android.widget.CompoundButton;

class MainCheckedListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * 选中状态变化的监听
	 * @param activity 
	 */
	MainCheckedListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	final MainActivity mainActivity;

	@Override
	public void onCheckedChanged(CompoundButton sb, boolean isChecked) {
		mainActivity.tabSwitchEnabled = true;
		mainActivity.onHomeSwitchChanged(sb, isChecked);
	}

}
