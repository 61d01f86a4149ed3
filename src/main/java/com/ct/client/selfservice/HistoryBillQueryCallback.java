/*
 * Receives one month's bill result for HistoryBillQueryActivity, keyed by itemKey. Each response,
 * success or failure, decrements the shared pendingCount. The response that brings it to zero
 * dismisses the loading dialog, fills the first visibleCount pages and refreshes the pager. With
 * reloadItem set, this month and the month after it are refilled on their own.
 */
package com.ct.client.selfservice;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryBillInfoAllResponse;

/**
 * 历史账单查询的回调.
 */
class HistoryBillQueryCallback implements ResultCallback {
    final HistoryBillQueryActivity activity;
    final String itemKey;
    final boolean reloadItem;
    final boolean finishAfter;
    HistoryBillQueryCallback(HistoryBillQueryActivity activity
            ,String itemKey,boolean reloadItem,boolean finishAfter){
        this.activity = activity;
        this.itemKey = itemKey;
        this.reloadItem = reloadItem;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onSuccess(Object response) {

        // Decremented first on both paths, so each query counts once whatever its outcome; with
        // three queries outstanding, only the third response runs the page fill below.
        activity.pendingCount--;

        QueryBillInfoAllResponse res = (QueryBillInfoAllResponse) response;
        String sumCharge = res.getSumCharge();

        // 缓存数据
        activity.saveMonthFee(itemKey, sumCharge);
        // The fee is stored before this check, so the fill that follows runs after this month's
        // value is saved.
        if (activity.pendingCount == 0) {
            // 请求均已返回
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            for(int i=0;i<activity.visibleCount;i++){
                activity.fillPage(activity.monthKeys.get(i));
            }
            activity.updatePager();
        }

        if(reloadItem){
            //刷新该月及后一月(以该月为上月)的页面
            activity.fillPage(itemKey);
            activity.fillPage(activity.nextMonth(itemKey));
            activity.updatePager();
        }

        if(finishAfter){
        }
    }

    @Override
    public void onFailure(Object response) {
        activity.pendingCount--;

        QueryBillInfoAllResponse res = (QueryBillInfoAllResponse) response;
        // 2411/2412 时缓存一个特殊值
        if (res.getResultCode().equals("2411") ||
                res.getResultCode().equals("2412")) {
            // Failure codes other than 2411 and 2412 store no fee for this month, so its cache
            // entry is left as it was.
            activity.noticeText = res.getResultDesc();
            activity.saveMonthFee(itemKey, "ERR_2411_2412");
        }

        if (activity.pendingCount == 0) {
            // 请求均已返回
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            for(int i=0;i<activity.visibleCount;i++){
                activity.fillPage(activity.monthKeys.get(i));
            }
            activity.updatePager();
        }

        if(reloadItem){
            //刷新该月及后一月(以该月为上月)的页面
            activity.fillPage(itemKey);
            activity.fillPage(activity.nextMonth(itemKey));
            activity.updatePager();
        }

        if(finishAfter){
        }

    }

}
