/*
 * Sends clicks on the flow-info screen's buttons by view id. The buy-flow and buy-flow-card
 * buttons both open the first recharge page. The flow-cando button opens FlowUsageHelperActivity
 * with the screen's flow figures. Other ids do nothing.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

import com.ct.client.R;
import com.ct.client.flowservice.FlowUsageHelperActivity;
import com.ct.client.recharge.ReChargeMainActivity;

class FlowInfoButtonListener implements View.OnClickListener{
        
        final JfyFlowInfoActivity activity;

        FlowInfoButtonListener(JfyFlowInfoActivity activity) {
            this.activity = activity;
        }

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_buy_flow:
                ReChargeMainActivity.startPageOne(activity.activity);
				break;
			case R.id.btn_flow_cando:
				Intent intent = new Intent(activity.activity, FlowUsageHelperActivity.class);
                // TIME holds the moment of the click in milliseconds and URL is sent empty.
                // TOTAL_NUM and LEFT_NUM carry the activity's flowSummary and flowDetail.
                intent.putExtra("TIME", System.currentTimeMillis());
                intent.putExtra("URL", "");
                intent.putExtra("TOTAL_NUM", activity.flowSummary);
                intent.putExtra("LEFT_NUM", activity.flowDetail);
                activity.startActivity(intent);
				break;
			case R.id.btn_buy_flowcard:
                ReChargeMainActivity.startPageOne(activity.activity);
				break;

			default:
				break;
			}
		}}
