/*
 * Builds the activity's endDate from the two selected values, each passed through twoDigits with
 * formerPage first, and then submits the call time. Refresh events are ignored.
 */
package com.ct.client.supercall;

import com.ct.client.selfservice.PageEventListener;

// 时间选择器回调
class TimeSpinnerEndListener implements PageEventListener {
	final VirtualNoCallTimeNewActivity activity;
	TimeSpinnerEndListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int formerPage, int newPage) {
		activity.endDate = activity.twoDigits(formerPage) + activity.twoDigits(newPage);
		activity.submitCallTime();
	}

	@Override
	public void onRefresh() {
	}
}
