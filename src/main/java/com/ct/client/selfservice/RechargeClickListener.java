/*
 * Handles clicks for TelFareQuaryActivity: a click on the recharge button opens the recharge home
 * screen and finishes the activity, and clicks on any other view do nothing.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.recharge.ReChargeMainActivity;

class RechargeClickListener implements View.OnClickListener {
    final TelFareQuaryActivity activity;

    RechargeClickListener(TelFareQuaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_recharge:
            ReChargeMainActivity.startHome(activity.context);
            activity.finish();
            break;
        default:
            break;
        }
    }
}
