/*
 * Opens LtePackageResultActivity from the TestActivity, with the intent built on the activity's
 * context field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ltepackage.LtePackageResultActivity;

class OpenLtePackageResultAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	OpenLtePackageResultAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		final Intent intent = new Intent(activity.context,
				LtePackageResultActivity.class);

		// Passes IS_SUCC as the boolean true, so every launch from here carries the same flag.
		intent.putExtra("IS_SUCC", true);
		activity.startActivity(intent);
	}
}
