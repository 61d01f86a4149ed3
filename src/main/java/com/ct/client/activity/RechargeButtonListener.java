/*
 * Starts PayByCardActivity from the home screen with no extras, so that screen gets no phone
 * number or tab choice from here.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;

/**
 * The recharge button opens the card recharge screen.
 */
class RechargeButtonListener implements View.OnClickListener {
	final MainActivity activity;

	RechargeButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PayByCardActivity.class);
		activity.startActivity(intent);
	}
}
