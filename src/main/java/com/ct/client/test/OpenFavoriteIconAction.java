/*
 * Opens FaviroteIcon2Activity with an explicit intent that carries no extras.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.FaviroteIcon2Activity;

class OpenFavoriteIconAction implements TestActivity.ClickAction {

	OpenFavoriteIconAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The intent is built with activity.context but started with the activity.
		Intent it = new Intent(activity.context, FaviroteIcon2Activity.class);
		activity.startActivity(it);
	}
}
