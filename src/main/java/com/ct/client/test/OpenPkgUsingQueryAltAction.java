/*
 * Opens PkgUsingQuaryActivity from the activity itself. The non-Alt variant starts the same screen
 * through activity.context.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice.PkgUsingQuaryActivity;

class OpenPkgUsingQueryAltAction implements TestActivity.ClickAction {

	OpenPkgUsingQueryAltAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent intent = new Intent(activity.context,
				PkgUsingQuaryActivity.class);
		// Using activity.startActivity is the only difference from OpenPkgUsingQueryAction.
		activity.startActivity(intent);
	}
}
