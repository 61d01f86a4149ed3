package com.ct.client.selfservice2;

import android.view.View;

import com.ct.client.recharge.ReChargeMainActivity;

/**
 * On every click, opens the recharge screen through ReChargeMainActivity.startHome, starting from
 * the JfyBillInfoActivity's activity field.
 */
class ReChargeClickListener implements View.OnClickListener {
    
    ReChargeClickListener(JfyBillInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReChargeMainActivity.startHome(activity.activity);
    }
    final JfyBillInfoActivity activity;
}
