package com.ct.client.supercall;

import com.ct.client.selfservice.PageChangeListener;

// 时间选择器回调
class TimeSpinnerEndListener implements PageChangeListener {
	final VirtualNoCallTimeNewActivity activity;
	TimeSpinnerEndListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int formerPage, int newPage) {
		// Second half of the pick; the combined value is saved right away.
		activity.selectedTime = activity.twoDigits(formerPage) + activity.twoDigits(newPage);
		activity.saveCallTime();
	}

	@Override
	public void onRefresh() {
	}
}
