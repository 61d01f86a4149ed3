package com.ct.client.myinfo.myorder;

import com.ct.client.widget.PullDownView;

/**
 * Pull-down listener for MyOrderListActivity. A refresh sets tabIndex to 1 before loadOrders, so
 * the reply fills the last list. onLoadMore takes no action.
 */
class OrderListLoadMoreListener implements PullDownView.PullDownListener {

    final MyOrderListActivity activity;

    OrderListLoadMoreListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        activity.tabIndex = 1;
        activity.loadOrders();
    }

}
