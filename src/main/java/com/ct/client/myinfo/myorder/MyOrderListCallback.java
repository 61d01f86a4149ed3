package com.ct.client.myinfo.myorder;

import com.zentarel.client.R;
import com.ct.client.communication.response.QryOrderListResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Adds one page of orders from a QryOrderListResponse to one of two lists on MyOrderListActivity.
 * tabIndex picks the list: 0 fills the now list, and anything else fills the last list. The paging
 * footer is updated once the loaded count reaches the reported total.
 */
class MyOrderListCallback implements ResultCallback {

    final MyOrderListActivity activity;

    MyOrderListCallback(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        QryOrderListResponse res = (QryOrderListResponse) object;
        if (activity.tabIndex == 0) {
            // nowTotalCount holds the total count from the response. Orders are appended only when
            // that count is positive.
            activity.nowTotalCount = res.getTotalCount();
            if (activity.nowTotalCount > 0)
                activity.fillOrderList(res.getDataLists(), activity.nowOrders);
            // When isCountReached says the total is reached, the footer is hidden and load-more is
            // marked complete, so no further page is offered.
            activity.nowListView.setFooterHidden(activity.isCountReached(activity.nowOrders, activity.nowTotalCount));
            activity.nowListView.notifyLoadMoreComplete(activity.isCountReached(activity.nowOrders, activity.nowTotalCount));
            activity.nowAdapter.notifyDataSetChanged();
        } else {
            // This mirrors the tabIndex 0 branch, but works on the last list and its own total.
            activity.lastTotalCount = res.getTotalCount();
            if (activity.lastTotalCount > 0)
                activity.fillOrderList(res.getDataLists(), activity.lastOrders);
            activity.lastListView.setFooterHidden(activity.isCountReached(activity.lastOrders, activity.lastTotalCount));
            activity.lastListView.notifyLoadMoreComplete(activity.isCountReached(activity.lastOrders, activity.lastTotalCount));
            activity.lastAdapter.notifyDataSetChanged();
        }

        // With refreshLast set, a finished reply starts a second request for the last list.
        // tabIndex is switched to 1 before loadOrders so the next reply fills that list.
        if (activity.refreshLast) {
            activity.tabIndex = 1;
            activity.loadOrders();
        }
    }

    @Override
    public void onFailure(Object object) {
        activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
        // On failure the footer of the active list is hidden and load-more ends, so the list stops
        // showing a loading state.
        if (activity.tabIndex == 0) {
            activity.nowListView.setFooterHidden(true);
            activity.nowListView.notifyLoadMoreComplete(true);
        } else {
            activity.lastListView.setFooterHidden(true);
            activity.lastListView.notifyLoadMoreComplete(true);
        }

    }

}
