/*
 * Puts the six monthly amounts of a JfyBillOf6MonthResponse into the bill screen's area chart and
 * then shows the history block; on failure the block is hidden and no message appears.
 */
package com.ct.client.selfservice2;

import android.view.View;

import com.ct.client.communication.response.JfyBillOf6MonthResponse;
import com.ct.client.communication.task.ResultCallback;

class BillSixMonthCallback implements ResultCallback {
    final JfyBillInfoActivity activity;

    BillSixMonthCallback(JfyBillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {

        JfyBillOf6MonthResponse monthResponse = (JfyBillOf6MonthResponse) obj;
        // Order matters: billAmount1 through billAmount6 become chart indexes 0 through 5.
        float[] data = new float[]{Float.valueOf(monthResponse.billAmount1), Float.valueOf(monthResponse.billAmount2),
                Float.valueOf(monthResponse.billAmount3), Float.valueOf(monthResponse.billAmount4), Float.valueOf(monthResponse.billAmount5),
                Float.valueOf(monthResponse.billAmount6)};
        activity.areaChart.setData(data);
        activity.llShowHisBill.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object obj) {
        activity.llShowHisBill.setVisibility(View.GONE);
    }
}
