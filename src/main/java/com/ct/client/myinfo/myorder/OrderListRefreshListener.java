package com.ct.client.myinfo.myorder;

import com.ct.client.widget.PullDownView;

/**
 * Pull-to-refresh on the current-orders list reloads tab 0. Load-more does nothing.
 */
class OrderListRefreshListener implements PullDownView.PullDownListener {

    final MyOrderListActivity activity;

    OrderListRefreshListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // tabIndex must be set before loadOrders, because MyOrderListCallback reads it to choose
        // which list to fill.
        activity.tabIndex = 0;
        activity.loadOrders();
    }
}
