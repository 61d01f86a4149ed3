/*
 * Applies one product-list page to PointsListFragment. It stores the total count, appends the
 * items when the total is positive, closes both the refresh and load-more states, and redraws the
 * adapter.
 */
package com.ct.client.points;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.IgProdList2ListResponse;
import com.ct.client.communication.task.ResultCallback;

class PointsListCallback implements ResultCallback {
	final PointsListFragment fragment;

	PointsListCallback(PointsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		IgProdList2ListResponse response = (IgProdList2ListResponse) result;
		fragment.totalCount = response.getTotalCount();
		Logger.d("---->", response.dataLists.size() + "");
		if (fragment.totalCount > 0) {
			fragment.appendData(response.dataLists);
		}
		// hasMoreData is true once the loaded list holds at least totalCount items. For example,
		// 10 of 25 gives false and 25 of 25 gives true; onFailure passes true directly.
		fragment.listView.notifyRefreshComplete(fragment.hasMoreData(fragment.pointList,
				fragment.totalCount));
		fragment.listView.notifyLoadMoreComplete(fragment.hasMoreData(fragment.pointList,
				fragment.totalCount));
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object result) {
		fragment.listView.notifyRefreshComplete(true);
		fragment.listView.notifyLoadMoreComplete(true);
	}
}
