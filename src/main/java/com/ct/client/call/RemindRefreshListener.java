package com.ct.client.call;

import com.ct.client.widget.PullDownView;

/**
 * Pull-up loads the next page until all rows are there; pull-down does nothing.
 */
class RemindRefreshListener implements PullDownView.PullDownListener {
	final CallRemindActivity activity;

	RemindRefreshListener(CallRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (!activity.hasEnoughItems()) {
			activity.loadData();
		}
	}
}
