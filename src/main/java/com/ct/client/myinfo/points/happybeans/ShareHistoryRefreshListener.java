/*
 * Links the share history pull-to-refresh layout to paging. Pull-down does nothing, while
 * load-more posts to a new ShareHistoryLoadHandler after 100 ms to fetch the next page.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.widget.pullToRefresh.PullToRefreshLayout;

class ShareHistoryRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final ShareHistoryFragment fragment;

	ShareHistoryRefreshListener(ShareHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		new ShareHistoryLoadHandler(this).sendEmptyMessageDelayed(0, 100);
	}

}
