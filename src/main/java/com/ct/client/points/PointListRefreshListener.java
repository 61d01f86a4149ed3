/*
 * Connects a PullDownView to PointListActivity: load-more asks the activity to load more points,
 * and refresh does nothing.
 */
package com.ct.client.points;

import com.ct.client.widget.PullDownView;

/**
 * Desc:  下拉刷新事件监听
 */
class PointListRefreshListener implements PullDownView.PullDownListener {
	
	final PointListActivity activity;
	
	PointListRefreshListener(PointListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.loadPoints();
	}
	
	
}
