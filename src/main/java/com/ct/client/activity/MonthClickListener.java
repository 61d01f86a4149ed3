package com.ct.client.activity;

import android.view.View;

/**
 * A month button moves the dock to that month.
 */
class MonthClickListener implements View.OnClickListener {
	final MonthActivity activity;
	final int index;

	MonthClickListener(MonthActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.shortcutDock.scrollToPage(index);
	}
}
