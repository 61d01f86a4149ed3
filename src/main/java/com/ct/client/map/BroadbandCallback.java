package com.ct.client.map;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryBroadbandInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Handles every broadband page, from both a new search and load-more.
 */
class BroadbandCallback implements ResultCallback {
	final BroadbandQueryActivity activity;


	BroadbandCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(Object result) {
		QryBroadbandInfoResponse response = (QryBroadbandInfoResponse) result;
		// Overwritten on every page, so the latest response decides when loading stops.
		activity.totalCount = response.getTotalCount();
		// A total of 0 shows the "not found" layout and adds nothing.
		if (activity.totalCount > 0) {
			activity.addBroadbandInfos(response.getDataLists());
			activity.findLayout.setVisibility(View.VISIBLE);
			activity.noFindLayout.setVisibility(View.GONE);
		} else {
			activity.findLayout.setVisibility(View.GONE);
			activity.noFindLayout.setVisibility(View.VISIBLE);
		}
		// 根据是否已经加载全部数据来设置列表状态
		activity.pullDownList.setAllLoaded(activity.hasEnoughItems(activity.broadbandInfos, activity.totalCount));
		activity.pullDownList.setMoreHidden(activity.hasEnoughItems(activity.broadbandInfos, activity.totalCount));
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object result) {
		// Both flags are set, so load-more stops until the next search calls reset.
		Logger.d("查询失败");
		activity.findLayout.setVisibility(View.GONE);
		activity.noFindLayout.setVisibility(View.VISIBLE);
		activity.pullDownList.setAllLoaded(true);
		activity.pullDownList.setMoreHidden(true);
	}
}
