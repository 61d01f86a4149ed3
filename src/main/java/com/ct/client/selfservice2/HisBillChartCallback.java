/*
 * Drives the six-month history chart screen. On success it charts the six amounts and then reveals
 * the tip. Every failure path ends by finishing the activity, after either a toast or a redirect.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfyBillOf6MonthResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class HisBillChartCallback implements ResultCallback {
    final JfyHisBillAreaChartActivity activity;

    HisBillChartCallback(JfyHisBillAreaChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {

        JfyBillOf6MonthResponse monthResponse = (JfyBillOf6MonthResponse) obj;
        // billAmount1 to billAmount6 fill chart indexes 0 to 5 in that order.
        float[] data = new float[]{Float.valueOf(monthResponse.billAmount1), Float.valueOf(monthResponse.billAmount2),
                Float.valueOf(monthResponse.billAmount3), Float.valueOf(monthResponse.billAmount4), Float.valueOf(monthResponse.billAmount5),
                Float.valueOf(monthResponse.billAmount6)};
        activity.areaChart.setData(data);
        // The charging-off tip is revealed only after the chart data is set.
        activity.chargingOffTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object obj) {

        // A null result is reported with the generic network string before the screen closes.
        if (obj == null) {
            ToastUtil.makeText(activity.context, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            JfyBillOf6MonthResponse monthResponse = (JfyBillOf6MonthResponse) obj;
            // Result code 8200 shows no toast; instead it opens JfyHisBillActivity through the
            // activity's context and then closes this screen.
            if (monthResponse.getResultCode().equals("8200")) {
                Intent intent = new Intent(activity.context, JfyHisBillActivity.class);
                activity.context.startActivity(intent);
                activity.finish();
            } else {
                // Any other code shows the server description, with replaceNullWithError applied
                // before trim.
                ToastUtil.makeText(activity.context, InputUtil.replaceNullWithError(monthResponse.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }
}
