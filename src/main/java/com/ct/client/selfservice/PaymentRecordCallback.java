/*
 * Handles one month's payment-record response for PaymentInfoQueryActivity, keyed by monthKey.
 * Success always caches the records. When silent is false it also builds that month's page and
 * updates the pager, while a silent call only caches.
 */
package com.ct.client.selfservice;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryPaymentRecordResponse;
import com.ct.client.communication.response.model.QueryPaymentRecordItem;
import com.ct.client.common.Logger;

import java.util.List;

/**
 * 缴费记录查询回调
 */
class PaymentRecordCallback implements ResultCallback {
    final PaymentInfoQueryActivity activity;
    final String monthKey;
    final boolean silent;

    PaymentRecordCallback(PaymentInfoQueryActivity activity,String monthKey,boolean silent){
        this.activity = activity;
        this.monthKey = monthKey;
        this.silent = silent;
    }
    @Override
    public void onSuccess(Object response) {
        Logger.error("paymentInfoQuary-onSucc:" + monthKey);

        QueryPaymentRecordResponse res = (QueryPaymentRecordResponse) response;
        List<QueryPaymentRecordItem> items = res.getItems();

        // 缓存数据
        activity.cacheRecords(monthKey, items);

        // 自动模式下, 不加载该页信息
        if (!silent) {
            //只加载查询的月份
            activity.buildPageView(monthKey);
            activity.updatePager();
        }
    }

    @Override
    public void onFailure(Object response) {
        Logger.error("paymentInfoQuary-onFail:" + monthKey);
        // A silent failure changes nothing and leaves no cache entry for the month. Otherwise code
        // 2411 shows the no-records message and any other code shows a retry view, after which all
        // page views are refreshed.
        if (!silent) {
            QueryPaymentRecordResponse res = (QueryPaymentRecordResponse) response;
            if (res.getResultCode().equals("2411")) {
                activity.showMessageView(monthKey,
                        "亲，没有您的缴费记录哦！");
            } else {
                activity.showRetryView(monthKey);
            }
            activity.refreshPageViews();
            activity.updatePager();
        }
    }
}
