/*
 * Turns one month's history bill response into a HisBillSummary on the item view, or shows a
 * message and the retry layout. Both paths first end the item view's loading state through
 * dismissLoadingOf, passing null on success and the message text on failure.
 */
package com.ct.client.selfservice2;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfyHisBillResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.selfservice2.model.HisBillSummary;

/**
 * 账单查询回调：成功时填入一个月的账单并显示，失败时提示并显示重新获取布局
 */
class HisBillQueryCallback implements ResultCallback {

    final JfyHisBillItemView itemView;

    HisBillQueryCallback(JfyHisBillItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSuccess(Object response) {
        JfyHisBillItemView.dismissLoadingOf(itemView, null);
        JfyHisBillResponse hisBillResponse = (JfyHisBillResponse) response;

        HisBillSummary bill = new HisBillSummary();
        // Each fee is parsed on its own, so a value that fails to parse leaves only that field at
        // the summary's default and the other fields are still filled.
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
        // billData holds the new summary before showBill is called.
        itemView.billData = bill;
        itemView.showBill();
    }

    @Override
    public void onFailure(Object response) {
        String message;
        // A null response is treated as no connection. Otherwise the server's description is used,
        // with null replaced through replaceNullWithError, and trimmed.
        if (response == null) {
            message = itemView.getResources().getString(R.string.network_no_connect);
        } else {
            JfyHisBillResponse errorResponse = (JfyHisBillResponse) response;
            message = InputUtil.replaceNullWithError(errorResponse.getResultDesc()).trim();
        }
        JfyHisBillItemView.dismissLoadingOf(itemView, message);
        // The refresh layout takes the place of the detail layout so the month can be fetched
        // again.
        itemView.refreshLayout.setVisibility(View.VISIBLE);
        itemView.detailLayout.setVisibility(View.GONE);
    }
}
