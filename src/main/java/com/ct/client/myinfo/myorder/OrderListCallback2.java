package com.ct.client.myinfo.myorder;

import com.zentarel.client.R;
import com.ct.client.communication.response.QryOrderListResponse;
import com.ct.client.communication.task.RequestCallback;

/**
 * Fills whichever order list tabIndex names and updates that list's footer state.
 */
class OrderListCallback2 implements RequestCallback {

    final MyOrderListActivity activity;

    OrderListCallback2(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        QryOrderListResponse res = (QryOrderListResponse) object;
        if (activity.tabIndex == 0) {
            // nowPageIndex holds the total count from the response. Orders are appended only when
            // that count is positive.
            activity.nowPageIndex = res.getTotalCount();
            if (activity.nowPageIndex > 0)
                activity.fillOrderList(res.getDataLists(), activity.nowOrders);
            // isCountReached compares the loaded orders with the total count. Once it is reached,
            // the footer is hidden and no more data is flagged.
            activity.nowListView.setHideFooter(activity.isCountReached(activity.nowOrders, activity.nowPageIndex));
            activity.nowListView.setNoMoreData(activity.isCountReached(activity.nowOrders, activity.nowPageIndex));
            activity.nowAdapter.notifyDataSetChanged();
        } else {
            // Same steps as tab 0, for lastOrders and lastListView.
            activity.lastPageIndex = res.getTotalCount();
            if (activity.lastPageIndex > 0)
                activity.fillOrderList(res.getDataLists(), activity.lastOrders);
            activity.lastListView.setHideFooter(activity.isCountReached(activity.lastOrders, activity.lastPageIndex));
            activity.lastListView.setNoMoreData(activity.isCountReached(activity.lastOrders, activity.lastPageIndex));
            activity.lastAdapter.notifyDataSetChanged();
        }

        // When refreshLast is set, a finished load is followed by a load of tab 1.
        if (activity.refreshLast) {
            activity.tabIndex = 1;
            activity.loadOrders();
        }
    }

    @Override
    public void onFailure(Object object) {
        activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
        // On failure, only the list named by tabIndex has its footer hidden and is marked as
        // having no more data.
        if (activity.tabIndex == 0) {
            activity.nowListView.setHideFooter(true);
            activity.nowListView.setNoMoreData(true);
        } else {
            activity.lastListView.setHideFooter(true);
            activity.lastListView.setNoMoreData(true);
        }

    }

}
