/*
 * Pull listener of the current-month order list; it sets currentTab to 0 before loadOrders so the
 * load targets that tab.
 */
package com.ct.client.myinfo;

import com.ct.client.widget.PullDownView;

/**
 * 本月订单列表：上拉加载更多时接着已加载的行查询下一页。下拉刷新未开启。
 */
class ListRefreshNowListener implements PullDownView.PullDownListener {

	final MyOrderListActivity activity;

	ListRefreshNowListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.currentTab = 0;
		activity.loadOrders();
	}
}
