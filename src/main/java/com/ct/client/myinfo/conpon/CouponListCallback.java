package com.ct.client.myinfo.conpon;

import com.ct.client.communication.response.QueryCouponListResponse;
import com.ct.client.communication.task.ResultCallback;

class CouponListCallback implements ResultCallback{
    final ConponActivity activity;
    CouponListCallback(ConponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object response) {
        QueryCouponListResponse res = (QueryCouponListResponse) response;
        // The total is refreshed on every page. Page 1 (the first load or a filter's reload)
        // replaces items, and each later page is added to them.
        activity.totalCount = res.getTotalCount();
        if (activity.pageNo == 1) {
            activity.items.clear();
        }
        activity.items.addAll(res.getDataLists());
        activity.adapter.replaceAll(activity.items);
        // Ads are requested only when the loaded count reaches the total: after the last page, or
        // at once when the total is 0.
        if (activity.hasMoreItems()) {
            activity.loadAdList();//加载广告
        }
    }

    @Override
    public void onFailure(Object response) {
        activity.handleResponse(response);
    }
}
