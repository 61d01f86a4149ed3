package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice.PkgUsingQuaryActivity;

/**
 * Same as OpenPkgUsingQueryAltAction: PkgUsingQuaryActivity, no extras, started from the activity.
 */
class OpenPkgUsingQuery2Action implements TestActivity.ClickAction {

	OpenPkgUsingQuery2Action(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent intent = new Intent(activity.context,
				PkgUsingQuaryActivity.class);
		activity.startActivity(intent);
	}
}
