package com.ct.client.myinfo.conpon;

import com.ct.client.widget.PullDownView;

/**
 * Drives paging for ConponActivity's pull view. Refresh does nothing, and load-more moves pageNo
 * forward and queries only while hasMoreItems reports coupons still unloaded.
 */
class PullRefreshListener implements PullDownView.PullDownListener {
    final ConponActivity activity;
    PullRefreshListener(ConponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        if (!activity.hasMoreItems()) {
            activity.pageNo += 1;
            activity.loadCouponList();
        }
    }
}
