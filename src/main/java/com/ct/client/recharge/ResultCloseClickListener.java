/*
 * Click listener for BankPaidResultActivity that calls finish() on it when the view is tapped.
 */
package com.ct.client.recharge;

import android.view.View;

class ResultCloseClickListener implements View.OnClickListener {
	final BankPaidResultActivity activity;

	ResultCloseClickListener(BankPaidResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
