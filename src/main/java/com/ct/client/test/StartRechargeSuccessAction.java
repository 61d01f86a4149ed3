/*
 * On click, starts ReChargeSuccessActivity from the test activity with fixed extras: an empty
 * chargeType and fixed calls and phoneNumber strings.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ReChargeSuccessActivity;

class StartRechargeSuccessAction implements TestActivity.ClickAction {
	
	final TestActivity activity;
	
	StartRechargeSuccessAction(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public void perform() {
		Intent it = new Intent(activity.context,ReChargeSuccessActivity.class);
		it.putExtra("chargeType", "");
		it.putExtra("calls", "12334455");
		it.putExtra("phoneNumber", "1111111111");
		activity.startActivity(it);
	}
}
