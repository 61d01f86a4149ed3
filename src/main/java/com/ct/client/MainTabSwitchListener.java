/*
 * Decides whether a touch on the bottom switch is blocked, and selects the home mask tab when it
 * is not.
 */
package com.ct.client;

import com.ct.client.widget.SwitchButton;

class MainTabSwitchListener implements SwitchButton.TouchInterceptor {

	/**
	 * 底部标签切换的拦截监听
	 * 
	 * @param activity
	 */
	MainTabSwitchListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	final MainActivity mainActivity;

	@Override
	public boolean interceptTouch(int viewId) {
		boolean intercept = false;
		// Reset to false on every touch; MainCheckedListener sets it back to true when a check
		// change follows.
		mainActivity.tabSwitchEnabled = false;
		// A touch is intercepted only when a tab other than home is current and the home mask is
		// not shown.
		if (mainActivity.currentTabId != R.id.tab_home && !mainActivity.homeMaskShown) {
			intercept = true;
		}
		switch (viewId) {
		// Only tab_home_mask is acted on here, and only when the touch is not intercepted.
		case R.id.tab_home_mask:
			if (!intercept) {
				mainActivity.selectTabById(R.id.tab_home_mask);
			}
			break;
		}
		return intercept;
	}
}
