/*
 * Routes clicks on the flow info screen's buttons by view id. The usage button opens the flow
 * helper with the current totals, and both purchase buttons open the first recharge page.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.view.View;

import com.ct.client.R;
import com.ct.client.flowservice.FlowUsageHelperActivity;
import com.ct.client.recharge.ReChargeMainActivity;

/**
 * 流量信息界面按钮点击方法
 */
class JfyFlowInfoButtonListener implements View.OnClickListener {

    final JfyFlowInfoActivity activity;

    JfyFlowInfoButtonListener(JfyFlowInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flow_cando:
                //转到流量助手界面
                Intent helperIntent = new Intent(activity.activity, FlowUsageHelperActivity.class);
                helperIntent.putExtra("TIME", System.currentTimeMillis());
                helperIntent.putExtra("URL", "");
                // flowSummary and flowDetail are the used and remaining totals that
                // JfyFlowInfoCallback formats to two decimals on success. Before that, they hold
                // whatever the activity set.
                helperIntent.putExtra("TOTAL_NUM", activity.flowSummary);
                helperIntent.putExtra("LEFT_NUM", activity.flowDetail);
                activity.startActivity(helperIntent);
                break;
            case R.id.btn_buy_flowcard:
                //启动购买流量包页面
                ReChargeMainActivity.startPageOne(activity.activity);
                break;
            case R.id.btn_buy_flow:
                //启动购买流量页面
                ReChargeMainActivity.startPageOne(activity.activity);
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }

}
