/*
 * Receives the result of one month's bill query and updates the shared state of the history
 * activity. Both paths decrement pendingCount first, and only the callback that brings it to zero
 * dismisses the loading dialog, refills the first visibleCount months from monthKeys and refreshes
 * the pager. For example, with pendingCount at 2, the first response only stores its month and the
 * second one triggers the redraw.
 */
package com.ct.client.selfservice;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryBillInfoAllResponse;

class HistoryBillCallback implements ResultCallback {
    final HistoryBillQueryActivity activity;
    final String queryCode;
    final boolean refreshList;
    final boolean showDetail;

    HistoryBillCallback(HistoryBillQueryActivity activity, String queryCode, boolean refreshList, boolean showDetail) {
        this.activity = activity;
        this.queryCode = queryCode;
        this.refreshList = refreshList;
        this.showDetail = showDetail;
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.pendingCount--;
        QueryBillInfoAllResponse res = (QueryBillInfoAllResponse) response;
        // The month's total is stored before the zero check, so the final redraw already includes
        // this response.
        this.activity.saveMonthFee(this.queryCode, res.getSumCharge());
        if (this.activity.pendingCount == 0) {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            // monthKeys must hold at least visibleCount entries for this loop.
            for (int i = 0; i < this.activity.visibleCount; i++) {
                this.activity.fillPage(this.activity.monthKeys.get(i));
            }
            this.activity.updatePager();
        }
        if (this.refreshList) {
            // With refreshList, it also binds queryCode and the month after it and updates the
            // adapter again.
            this.activity.fillPage(this.queryCode);
            this.activity.fillPage(this.activity.nextMonth(this.queryCode));
            this.activity.updatePager();
        }
        if (this.showDetail) {
        }
    }

    @Override
    public void onFailure(Object response) {
        this.activity.pendingCount--;
        QueryBillInfoAllResponse res = (QueryBillInfoAllResponse) response;
        // Only result codes 2411 and 2412 record a notice text and a marker fee for the month; any
        // other failure leaves that month's stored fee untouched.
        if (res.getResultCode().equals("2411") || res.getResultCode().equals("2412")) {
            this.activity.noticeText = res.getResultDesc();
            this.activity.saveMonthFee(this.queryCode, "ERR_2411_2412");
        }
        if (this.activity.pendingCount == 0) {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            for (int i = 0; i < this.activity.visibleCount; i++) {
                this.activity.fillPage(this.activity.monthKeys.get(i));
            }
            this.activity.updatePager();
        }
        if (this.refreshList) {
            this.activity.fillPage(this.queryCode);
            this.activity.fillPage(this.activity.nextMonth(this.queryCode));
            this.activity.updatePager();
        }
        if (this.showDetail) {
        }
    }
}
