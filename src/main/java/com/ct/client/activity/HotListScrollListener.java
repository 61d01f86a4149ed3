package com.ct.client.activity;

import android.widget.AbsListView;

/**
 * Reaching the end of the list loads the next page, while more apps are left.
 */
class HotListScrollListener implements AbsListView.OnScrollListener {
	final HotList activity;

	HotListScrollListener(HotList activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.dataSource == null || activity.loading || !activity.dataSource.hasMore()) {
			return;
		}
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			activity.loadMore();
		}
	}
}
