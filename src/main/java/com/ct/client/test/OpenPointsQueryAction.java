/*
 * Opens PointsQueryActivity with an explicit intent. The activity starts it directly, with no
 * extras.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.points.PointsQueryActivity;

class OpenPointsQueryAction implements TestActivity.ClickAction {

	OpenPointsQueryAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The context field is used only to build the intent, not to start it.
		Intent intent = new Intent(activity.context, PointsQueryActivity.class);
		activity.startActivity(intent);
	}
}
