/*
 * Starts the recharge main screen by its explicit component name and passes a page extra.
 */
package com.ct.client.test;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

class OpenRechargeMainAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	OpenRechargeMainAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		Intent intent = new Intent();
		// Because the target is named by strings and not by a class reference, a wrong name fails
		// only at startActivity, with ActivityNotFoundException.
		intent.setComponent(new ComponentName("com.ct.client","com.ct.client.recharge.ReChargeMainActivity"));
		Bundle args = new Bundle();
		args.putString("page", "1");
		intent.putExtras(args);
		activity.startActivity(intent);
	}
}
