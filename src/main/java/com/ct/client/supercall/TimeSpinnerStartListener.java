package com.ct.client.supercall;

import com.ct.client.selfservice.PageChangeListener;

// 时间选择器回调
class TimeSpinnerStartListener implements PageChangeListener {
	final VirtualNoCallTimeNewActivity activity;
	TimeSpinnerStartListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int formerPage, int newPage) {
		// Stores the two picker values, each passed through twoDigits, then opens the end picker.
		activity.selectedDate = activity.twoDigits(formerPage) + activity.twoDigits(newPage);
		activity.pickEndTime();
	}

	@Override
	public void onRefresh() {
	}
}
