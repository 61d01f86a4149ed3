/*
 * Loads a six-month bill response into JfyHisBillAreaChartActivity's area chart, or leaves that
 * screen on failure. On success the six bill amounts are converted in field order into a float
 * array for the chart, and the charging-off tip is shown. On failure there are three cases. No
 * data shows a no-connection toast. Result code "8200" opens JfyHisBillActivity instead. Any other
 * code shows a toast with the trimmed description. Every failure path finishes the activity.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.JfyBillOf6MonthResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class BillChartCallback implements ResultCallback {
    final JfyHisBillAreaChartActivity activity;
    BillChartCallback(JfyHisBillAreaChartActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(Object data) {
		JfyBillOf6MonthResponse dt=(JfyBillOf6MonthResponse)data;
        // Index 0 of the array holds billAmount1 and index 5 holds billAmount6, so the chart gets
        // the months in the response's field order.
        float [] amounts=new  float[]  {
        		Float.valueOf(dt.billAmount1),  		
        		Float.valueOf(dt.billAmount2), 
        		Float.valueOf(dt.billAmount3), 
        		Float.valueOf(dt.billAmount4), 
        		Float.valueOf(dt.billAmount5), 
        		Float.valueOf(dt.billAmount6)};
        activity.areaChart.setData(amounts);
        activity.chargingOffTip.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object data) {
        // A null payload has no result code to read, so it is handled before the cast and treated
        // as having no connection.
        if (data == null) {
            CustomToast.createToast(activity.context,
            		activity.getResources().getString(R.string.network_no_connect),
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            JfyBillOf6MonthResponse dt=(JfyBillOf6MonthResponse)data;
            // equals is called on the result code, so a non-null response must carry a non-null
            // code.
            if(dt.getResultCode().equals("8200")) {
            	Intent intent = new Intent(activity.context, JfyHisBillActivity.class);
            	activity.context.startActivity(intent);
            	activity.finish();
            } else {
                CustomToast.createToast(activity.context,
                        Toolkits.nullToEmpty(dt.getResultDesc()).trim(),
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
	}
}
