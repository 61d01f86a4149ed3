/*
 * Receives the history bill query result for one HisBillDetailView. On success it parses the four
 * amount strings into a HisBillSummary, stores it on the view and calls bindData. On failure it
 * shows an error toast and switches the view to its tap-to-retry layout.
 */
package com.ct.client.selfservice2.widget;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfyHisBillResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.selfservice2.model.HisBillSummary;

class BillQueryCallback implements ResultCallback {

    final HisBillDetailView detailView;

    BillQueryCallback(HisBillDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onSuccess(Object response) {
        // Dismisses the dialog before binding; passing null shows no toast.
        this.detailView.hideLoading(null);
        JfyHisBillResponse hisBillResponse = (JfyHisBillResponse) response;

        HisBillSummary bill = new HisBillSummary();
        // Each amount is parsed in its own try block, so a null or non-numeric string
        // (Float.valueOf throws) only skips that one setter and the others still run.
        try {
            bill.setOwedFee(Float.valueOf(hisBillResponse.chargeShouldpay));
        } catch (Exception e) {

        }
        try {
            bill.setTotalFee(Float.valueOf(hisBillResponse.chargeAll));
        } catch (Exception e) {

        }
        try {
            bill.setPaidFee(Float.valueOf(hisBillResponse.chargePaid));
        } catch (Exception e) {

        }
        try {
            bill.setDiscount(Float.valueOf(hisBillResponse.chargeDiscount));
        } catch (Exception e) {

        }

        bill.setBillItems(hisBillResponse.billData);
        this.detailView.summary = bill;
        detailView.bindData();
    }

    @Override
    public void onFailure(Object response) {
        // 提示连接错误
        String message = null;
        // A null response is treated as no network connection. Otherwise the server's result
        // description is trimmed and passed through InputUtil.replaceNullWithError.
        if (response == null) {
            message = detailView.getResources().getString(R.string.network_no_connect);
        } else {
            JfyHisBillResponse errorResponse = (JfyHisBillResponse) response;
            String resultDesc = errorResponse.getResultDesc();
            message = InputUtil.replaceNullWithError(resultDesc == null ? null : resultDesc.trim());
        }
        detailView.hideLoading(message);

        // Shows the retry layout and hides the content so the user can tap to query again.
        this.detailView.refreshLayout.setVisibility(View.VISIBLE);
        this.detailView.contentLayout.setVisibility(View.GONE);
    }

}
