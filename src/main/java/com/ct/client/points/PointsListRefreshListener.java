/*
 * Forwards load-more events from the pull-down list to PointsListFragment.loadData. Refresh events
 * do nothing, which matches the list's disabled refresh.
 */
package com.ct.client.points;

import com.ct.client.widget.PullDownView;

class PointsListRefreshListener implements PullDownView.PullDownListener {
	final PointsListFragment fragment;

	PointsListRefreshListener(PointsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		fragment.loadData();
	}
}
