/*
 * Handles one page of the product list for PointListActivity. The response's total count is stored
 * in the activity's pageIndex, and items are appended only when that total is positive. The
 * load-more state and footer then follow hasMore over the accumulated list.
 */
package com.ct.client.points;

import com.ct.client.communication.response.IgProdList2ListResponse;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

/**
 * Body: 返回结果
 */
class PointListCallback implements ResultCallback {

	final PointListActivity activity;

	PointListCallback(PointListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		IgProdList2ListResponse response = (IgProdList2ListResponse) data;

		activity.pageIndex = response.getTotalCount();
		if (activity.pageIndex > 0) {
			List<PointInfo2> list = response.dataLists;
			activity.appendPoints(list);
		}
		activity.pullDownView.notifyLoadMoreComplete(activity.hasMore(activity.pointList,
				activity.pageIndex));
		activity.pullDownView.setFooterHidden(activity.hasMore(activity.pointList, activity.pageIndex));
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object data) {
		// Failure passes true to both calls and leaves the adapter unnotified.
		activity.pullDownView.notifyLoadMoreComplete(true);
		activity.pullDownView.setFooterHidden(true);
	}

}
