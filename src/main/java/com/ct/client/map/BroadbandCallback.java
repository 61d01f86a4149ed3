/*
 * Applies a broadband query result to the shared BroadbandQueryActivity. On success it stores the
 * total count, appends the returned rows, and switches between the result and no-result layouts.
 * It then tells the pull-down list whether loading has finished. On failure it shows the no-result
 * layout and ends both list operations.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryBroadbandInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class BroadbandCallback implements ResultCallback {
	final BroadbandQueryActivity activity;


	BroadbandCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(Object result) {
		QryBroadbandInfoResponse response = (QryBroadbandInfoResponse) result;
		// totalCount is overwritten by every response, so the completion checks below compare
		// broadbandList with the latest total.
		activity.totalCount = response.getTotalCount();
		if (activity.totalCount > 0) {
			BroadbandQueryActivity.accessAppendResults(activity, response.dataLists);
			activity.resultLayout.setVisibility(View.VISIBLE);
			activity.noResultLayout.setVisibility(View.GONE);
		} else {
			activity.resultLayout.setVisibility(View.GONE);
			activity.noResultLayout.setVisibility(View.VISIBLE);
		}
		// 根据是否已经加载全部数据来设置列表状态
		activity.listView.notifyRefreshComplete(BroadbandQueryActivity.accessIsListFull(activity, activity.broadbandList, activity.totalCount));
		activity.listView.notifyLoadMoreComplete(BroadbandQueryActivity.accessIsListFull(activity, activity.broadbandList, activity.totalCount));
		activity.broadbandAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object result) {
		Logger.d("查询失败");
		activity.resultLayout.setVisibility(View.GONE);
		activity.noResultLayout.setVisibility(View.VISIBLE);
		// Unlike onSuccess, both list states here get a fixed true instead of a value worked out
		// from the list.
		activity.listView.notifyRefreshComplete(true);
		activity.listView.notifyLoadMoreComplete(true);
	}
}
