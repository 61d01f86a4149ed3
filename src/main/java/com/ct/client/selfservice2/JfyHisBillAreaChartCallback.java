/*
 * Feeds the six-month bill amounts into JfyHisBillAreaChartActivity's chart. On failure it always
 * leaves that screen, either after a toast or, when the result code is 8200, by opening
 * JfyHisBillActivity.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.JfyBillOf6MonthResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.common.util.StringUtils;

/**
 * 账单历史记录折线回调方法
 */
class JfyHisBillAreaChartCallback implements ResultCallback {

    final JfyHisBillAreaChartActivity activity;

    JfyHisBillAreaChartCallback(JfyHisBillAreaChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        //账单折线绘制
        JfyBillOf6MonthResponse response = (JfyBillOf6MonthResponse) result;
        // Chart order follows the field numbering, with billAmount1 first.
        float[] monthBills = {
                Float.valueOf(response.billAmount1),
                Float.valueOf(response.billAmount2),
                Float.valueOf(response.billAmount3),
                Float.valueOf(response.billAmount4),
                Float.valueOf(response.billAmount5),
                Float.valueOf(response.billAmount6)
        };

        activity.areaChart.setData(monthBills);
    }

    @Override
    public void onFailure(Object result) {
        // Every branch ends in finish(), so the chart screen closes after any failed request. A
        // null result means no reply, which gets the no-connection string.
        if (result == null) {
            ToastUtil.makeText(activity.activity, activity.getResources().getString(
                    R.string.network_no_connect), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            JfyBillOf6MonthResponse response = (JfyBillOf6MonthResponse) result;
            // Code 8200 is the only case that redirects to JfyHisBillActivity instead of showing
            // the server's message.
            if (response.getResultCode().equals("8200")) {
                Intent intent = new Intent(activity.activity, JfyHisBillActivity.class);
                activity.activity.startActivity(intent);
                activity.finish();
            } else {
                ToastUtil.makeText(activity.activity, StringUtils.formatMessage(response.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }

}
