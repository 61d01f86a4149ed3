/*
 * Load-more on the last-month list sets currentTab to 1 before loadHistory, so the request and its
 * callback target that list; refresh does nothing.
 */
package com.ct.client.personal;

import com.ct.client.widget.PullDownView;

class LastRefreshListener implements PullDownView.PullDownListener {
	final ChangeHistoryListActivity activity;

	LastRefreshListener(ChangeHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.currentTab = 1;
		activity.loadHistory();
	}
}
