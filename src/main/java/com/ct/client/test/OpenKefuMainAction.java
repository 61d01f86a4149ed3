/*
 * Opens the MainActivity class imported from the kefu package, with an explicit intent and no
 * extras.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.kefu.activity.MainActivity;

class OpenKefuMainAction implements TestActivity.ClickAction {

	OpenKefuMainAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// The import fixes which MainActivity this is, so changing the import changes the target
		// screen.
		Intent i = new Intent(activity.context, MainActivity.class);
		activity.startActivity(i);
	}
}
