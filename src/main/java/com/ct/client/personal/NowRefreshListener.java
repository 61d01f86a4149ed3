/*
 * Load-more on the current list sets currentTab to 0 before loadHistory, so the request and its
 * callback target that list; refresh does nothing.
 */
package com.ct.client.personal;

import com.ct.client.widget.PullDownView;

class NowRefreshListener implements PullDownView.PullDownListener {
	final ChangeHistoryListActivity activity;

	NowRefreshListener(ChangeHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.currentTab = 0;
		activity.loadHistory();
	}
}
