/*
 * Receives each page for PointsQueryExchangeMoreActivity and records its total count. It appends
 * the page when the total is positive, closes the refresh and load-more states of the pull-down
 * view, and redraws the adapter.
 */
package com.ct.client.points;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.IgProdList2ListResponse;
import com.ct.client.communication.task.ResultCallback;

class PointsExchangeMoreCallback implements ResultCallback {
	final PointsQueryExchangeMoreActivity activity;

	PointsExchangeMoreCallback(PointsQueryExchangeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		IgProdList2ListResponse response = (IgProdList2ListResponse) result;
		activity.totalCount = response.getTotalCount();
		Logger.d("---->", response.dataLists.size() + "");
		if (activity.totalCount > 0) {
			activity.addPointInfos(response.dataLists);
		}
		// Both notifications get the activity's hasReachedTotal result for the loaded list against
		// the total, while onFailure passes true to both.
		activity.pullDownView.notifyRefreshComplete(activity.hasReachedTotal(activity.pointInfos,
				activity.totalCount));
		activity.pullDownView
				.notifyLoadMoreComplete(activity.hasReachedTotal(activity.pointInfos,
						activity.totalCount));
		activity.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object result) {
		activity.pullDownView.notifyRefreshComplete(true);
		activity.pullDownView.notifyLoadMoreComplete(true);
	}
}
