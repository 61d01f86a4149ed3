/*
 * Stores the picked start time, each value passed through activity.twoDigits and then joined, as
 * startDate, then calls pickAllowedTime.
 */
package com.ct.client.supercall;

import com.ct.client.selfservice.PageEventListener;

class StartTimeSelectListener implements PageEventListener {
	final VirtualNoCallTimeNewActivity activity;

	StartTimeSelectListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onPageSelected(int m, int n) {
		activity.startDate = activity.twoDigits(m) + activity.twoDigits(n);
		// Unlike EndTimeSelectListener, this does not submit; it moves to the allowed-time picker.
		activity.pickAllowedTime();
	}
}
