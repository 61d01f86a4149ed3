/*
 * Routes taps on the flow screen's three action buttons: both buy buttons open the first page of
 * ReChargeMainActivity, and the third opens FlowUsageHelperActivity with the current flow totals.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.selfservice.flowservice.FlowUsageHelperActivity;

class FlowActionClickListener implements View.OnClickListener {
    final JfyFlowInfoActivity activity;

    FlowActionClickListener(JfyFlowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through with no action.
        switch (view.getId()) {
            case R.id.btn_buy_flow:
                ReChargeMainActivity.startPageOne(activity.activity);
                break;
            case R.id.btn_buy_flowcard:
                ReChargeMainActivity.startPageOne(activity.activity);
                break;
            case R.id.btn_flow_cando:
                Intent intent = new Intent(activity.activity, FlowUsageHelperActivity.class);
                intent.putExtra("TIME", System.currentTimeMillis());
                intent.putExtra("URL", "");
                // flowSummary and flowDetail are the two-decimal strings that FlowInfoCallback
                // writes on success; a tap before that sends whatever the fields held initially.
                intent.putExtra("TOTAL_NUM", activity.flowSummary);
                intent.putExtra("LEFT_NUM", activity.flowDetail);
                activity.startActivity(intent);
                break;
        }
    }
}
