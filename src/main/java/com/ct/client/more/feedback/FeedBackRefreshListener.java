package com.ct.client.more.feedback;

import com.ct.client.widget.PullDownView;

/**
 * Loads the next page on pull-up until isAllLoaded. Pull-down refresh is off.
 */
class FeedBackRefreshListener implements PullDownView.PullDownListener {
	final FeedBackListActivity activity;

	FeedBackRefreshListener(FeedBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (activity.isAllLoaded())
			return;
		activity.page = activity.page + 1;
		activity.loadList(false);
	}
}
