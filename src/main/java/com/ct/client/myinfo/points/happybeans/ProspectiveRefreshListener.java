/*
 * Connects the earnings pull-to-refresh layout to paging. Pulling down does nothing, and load-more
 * posts a message to a new ProspectiveLoadHandler 100 ms later.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.widget.pullToRefresh.PullToRefreshLayout;

class ProspectiveRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final ProspectiveEarningsFragment fragment;

	ProspectiveRefreshListener(ProspectiveEarningsFragment outerClass) {
		fragment = outerClass;
	}
	
	@Override
	public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		new ProspectiveLoadHandler(this).sendEmptyMessageDelayed(0, 100);
	}

}
