/*
 * Closes the activity it was created with, for use where the task layer expects a ClickListener.
 */
package com.ct.client.recharge.ltepackage;

import com.ct.client.communication.task.ClickListener;

class FinishClickListener implements ClickListener {
	
	final  BuyLtePackageActivity activity;

	FinishClickListener(BuyLtePackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.finish();
	}
}
