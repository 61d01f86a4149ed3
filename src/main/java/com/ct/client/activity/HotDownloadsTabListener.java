package com.ct.client.activity;

import android.view.View;

/**
 * A tap on the day, week, month or all tab shows that ranking.
 */
class HotDownloadsTabListener implements View.OnClickListener {
	final HotDownloads activity;

	HotDownloadsTabListener(HotDownloads activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.dayTab) {
			activity.switchTab(0);
		} else if (v == activity.weekTab) {
			activity.switchTab(1);
		} else if (v == activity.monthTab) {
			activity.switchTab(2);
		} else if (v == activity.allTab) {
			activity.switchTab(3);
		}
	}
}
