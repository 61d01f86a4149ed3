/*
 * Opens ReChargeSuccessActivity with empty strings for chargeType, calls and phoneNumber. This
 * shows how the success screen handles blank data.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ReChargeSuccessActivity;

class OpenRechargeSuccessAction implements TestActivity.ClickAction {

	OpenRechargeSuccessAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The intent is built with the application context, but the activity still starts it, so
		// it opens in the current task.
		Intent intent = new Intent(activity.getApplicationContext(),
				ReChargeSuccessActivity.class);
		// Empty strings, not null, so getStringExtra on the other side returns "" for each key.
		intent.putExtra("chargeType", ""); // 充值种类
		intent.putExtra("calls", ""); // 花费
		intent.putExtra("phoneNumber", ""); // 充值号码
		activity.startActivity(intent);
	}
}
