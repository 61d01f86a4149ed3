/*
 * Click listener that asks BankPaidResultActivity to query the order status again on each tap.
 */
package com.ct.client.recharge;

import android.view.View;

class ResultRefreshClickListener implements View.OnClickListener {
	final BankPaidResultActivity activity;

	ResultRefreshClickListener(BankPaidResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.queryOrderStatus();
	}
}
