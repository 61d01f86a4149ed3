/*
 * Fills JfyBillInfoActivity's bill summary from a JfyBillInfoResponse. On success it writes the
 * sum and balance strings into their text views, then parses three amounts and passes them to the
 * activity's static showBalanceStatus, which fills the status view. On failure it shows a toast:
 * the network string when the result is null, otherwise the response's own description.
 */
package com.ct.client.selfservice2;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfyBillInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class BillInfoCallback implements ResultCallback {
    final JfyBillInfoActivity activity;

    BillInfoCallback(JfyBillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {

        JfyBillInfoResponse response = (JfyBillInfoResponse) obj;
        // The raw strings are shown before any parsing, so these two views update even when a
        // later parse fails.
        activity.tvSumCharge.setText(response.sumCharge);
        activity.tvTotalBalance.setText(response.totalBalance);

        float sumCharge = 0;
        float shouldCharge = 0;
        float totalBalance = 0;
        // Amounts parse in order; if one fails, no status is shown.
        try {
            sumCharge = Float.valueOf(response.sumCharge);
            shouldCharge = Float.valueOf(response.shouldCharge);
            totalBalance = Float.valueOf(response.totalBalance);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        JfyBillInfoActivity.showBalanceStatus(sumCharge, shouldCharge, totalBalance, activity.activity, activity.tvBillSituation);
    }

    @Override
    public void onFailure(Object obj) {

        if (obj == null) {
            // A null result carries no response object, so the generic no-connection string is
            // used in place of a server description.
            ToastUtil.makeText(activity.activity, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            JfyBillInfoResponse response = (JfyBillInfoResponse) obj;
            ToastUtil.makeText(activity.activity, InputUtil.replaceNullWithError(response.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
        }
    }
}
