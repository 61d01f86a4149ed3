package com.ct.client.selfservice;

import com.ct.client.communication.task.ResultListener;
import com.ct.client.communication.response.QueryBillInfoAllResponse;

/**
 * Per-month bill listener. pendingRequests counts outstanding requests; the last one to finish,
 * success or failure, dismisses the dialog and rebinds the visible months.
 */
class HistoryBillCallback implements ResultListener {
    final HistoryBillQueryActivity activity;
    final String queryCode;
    final boolean refreshList;
    final boolean showDetail;

    HistoryBillCallback(HistoryBillQueryActivity activity, String str, boolean z, boolean z2) {
        this.activity = activity;
        this.queryCode = str;
        this.refreshList = z;
        this.showDetail = z2;
    }

    @Override
    public void onSuccess(Object response) {
        // Decremented first on both paths so the zero check below counts this request as finished.
        this.activity.pendingRequests--;
        QueryBillInfoAllResponse res = (QueryBillInfoAllResponse) response;
        this.activity.saveFee(this.queryCode, res.getSumCharge());
        if (this.activity.pendingRequests == 0) {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            for (int i = 0; i < this.activity.visibleCount; i++) {
                this.activity.bindMonthView(this.activity.months.get(i));
            }
            this.activity.updateAdapter();
        }
        if (this.refreshList) {
            // With refreshList, it also binds the month after queryCode and updates the adapter
            // again.
            this.activity.bindMonthView(this.activity.nextMonth(this.queryCode));
            this.activity.updateAdapter();
        }
        if (this.showDetail) {
        }
    }

    @Override
    public void onFailure(Object response) {
        this.activity.pendingRequests--;
        QueryBillInfoAllResponse res = (QueryBillInfoAllResponse) response;
        // Codes 2411 and 2412 store a marker string in place of the fee and keep the server
        // description. Other failure codes store nothing for this month.
        if (res.getResultCode().equals("2411") || res.getResultCode().equals("2412")) {
            this.activity.billingNotReadyMessage = res.getResultDesc();
            this.activity.saveFee(this.queryCode, "ERR_2411_2412");
        }
        if (this.activity.pendingRequests == 0) {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            for (int i = 0; i < this.activity.visibleCount; i++) {
                this.activity.bindMonthView(this.activity.months.get(i));
            }
            this.activity.updateAdapter();
        }
        if (this.refreshList) {
            this.activity.bindMonthView(this.activity.nextMonth(this.queryCode));
            this.activity.updateAdapter();
        }
        if (this.showDetail) {
        }
    }
}
