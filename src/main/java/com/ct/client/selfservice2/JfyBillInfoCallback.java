/*
 * Turns the six-month bill response into chart data for JfyBillInfoActivity. It shows the history
 * section on success and hides it on failure.
 */
package com.ct.client.selfservice2;

import android.view.View;

import com.ct.client.communication.response.JfyBillOf6MonthResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * 账单信息获取回调方法
 */
class JfyBillInfoCallback implements ResultCallback {

    final JfyBillInfoActivity activity;

    JfyBillInfoCallback(JfyBillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        JfyBillOf6MonthResponse billOf6MonthResponse = (JfyBillOf6MonthResponse) result;
        // Values go to the chart in field order, from billAmount1 to billAmount6. A value that
        // Float.valueOf cannot parse throws here, before the chart or the section is touched.
        float[] monthBills = new float[]{
                Float.valueOf(billOf6MonthResponse.billAmount1),
                Float.valueOf(billOf6MonthResponse.billAmount2),
                Float.valueOf(billOf6MonthResponse.billAmount3),
                Float.valueOf(billOf6MonthResponse.billAmount4),
                Float.valueOf(billOf6MonthResponse.billAmount5),
                Float.valueOf(billOf6MonthResponse.billAmount6)
        };
        //绘制折线图
        activity.areaChart.setData(monthBills);
        activity.llHisBill.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object result) {
        // No message is shown on failure; the section simply stays hidden.
        activity.llHisBill.setVisibility(View.GONE);
    }

}
