/*
 * Handles the order list query for MyOrderListActivity. currentTab 0 picks the now-tab fields and
 * any other value picks the last-tab fields, and each success or failure touches only that tab's
 * list.
 */
package com.ct.client.myinfo;

import com.ct.client.R;
import com.ct.client.communication.response.QryOrderListResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * 订单列表查询回调：按当前Tab把订单追加到本月或上月列表，已加载行数达到总数时不再加载更多。
 */
class TaskFinish implements ResultCallback {

	final MyOrderListActivity activity;

	TaskFinish(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		QryOrderListResponse res = (QryOrderListResponse) result;
		if (activity.currentTab == 0) {
			// The total is overwritten by every response, so the latest reply decides when loading
			// stops.
			activity.nowTotalCount = res.getTotalCount();
			activity.appendOrders(res.getDataLists(), activity.dataNow);
			// noMore comes from hasEnoughItems on the loaded list and the total; the same value
			// both hides the footer and ends load-more.
			boolean noMore = activity.hasEnoughItems(activity.dataNow, activity.nowTotalCount);
			activity.listViewNow.setFooterHidden(noMore);
			activity.listViewNow.notifyLoadMoreComplete(noMore);
			activity.adapterNow.notifyDataSetChanged();
		} else {
			activity.lastTotalCount = res.getTotalCount();
			activity.appendOrders(res.getDataLists(), activity.dataLast);
			boolean noMore = activity.hasEnoughItems(activity.dataLast, activity.lastTotalCount);
			activity.listViewLast.setFooterHidden(noMore);
			activity.listViewLast.notifyLoadMoreComplete(noMore);
			activity.adapterLast.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
		// A failure ends load-more on the current tab as if no more data existed.
		if (activity.currentTab == 0) {
			activity.listViewNow.setFooterHidden(true);
			activity.listViewNow.notifyLoadMoreComplete(true);
		} else {
			activity.listViewLast.setFooterHidden(true);
			activity.listViewLast.notifyLoadMoreComplete(true);
		}
	}
}
