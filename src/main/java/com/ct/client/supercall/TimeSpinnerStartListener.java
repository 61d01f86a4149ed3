/*
 * Builds the activity's startDate from the two selected values, each passed through twoDigits with
 * formerPage first, and then calls pickAllowedTime. Refresh events are ignored.
 */
package com.ct.client.supercall;

import com.ct.client.selfservice.PageEventListener;

// 时间选择器回调
class TimeSpinnerStartListener implements PageEventListener {
	final VirtualNoCallTimeNewActivity activity;
	TimeSpinnerStartListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int formerPage, int newPage) {
		activity.startDate = activity.twoDigits(formerPage) + activity.twoDigits(newPage);
		activity.pickAllowedTime();
	}

	@Override
	public void onRefresh() {
	}
}
