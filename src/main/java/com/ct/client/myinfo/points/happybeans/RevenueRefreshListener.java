/*
 * Drives revenue paging from the pull-to-refresh layout. Pull-down is ignored, and load-more
 * schedules a RevenueLoadHandler message 100 ms later to fetch the next page.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.widget.pullToRefresh.PullToRefreshLayout;

class RevenueRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final RevenueDetailsActivity activity;

	RevenueRefreshListener(RevenueDetailsActivity outerClass) {
		activity = outerClass;
	}
	
	@Override
	public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		new RevenueLoadHandler(this).sendEmptyMessageDelayed(0, 100);
	}

}
