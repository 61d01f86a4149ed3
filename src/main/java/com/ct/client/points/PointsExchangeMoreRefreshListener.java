/*
 * Routes pull-down events for PointsQueryExchangeMoreActivity. A refresh does nothing, and
 * load-more fetches the next page through the activity's loadData.
 */
package com.ct.client.points;

import com.ct.client.widget.PullDownView;

class PointsExchangeMoreRefreshListener implements PullDownView.PullDownListener {
	final PointsQueryExchangeMoreActivity activity;

	PointsExchangeMoreRefreshListener(PointsQueryExchangeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.loadData();
	}
}
