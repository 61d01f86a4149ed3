/*
 * Opens RedeemMainActivity from PointsRecordActivity and finishes the current activity, so
 * pressing back does not return to the record screen.
 */
package com.ct.client.points;

import android.content.Intent;
import android.view.View;

class RedeemOpenClickListener implements View.OnClickListener {
	final PointsRecordActivity activity;

	RedeemOpenClickListener(PointsRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, RedeemMainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
