package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice.PkgUsingQuaryActivity;

/**
 * Starts PkgUsingQuaryActivity via activity.context; the Alt variant starts it from the
 * activity.
 */
class OpenPkgUsingQueryAction implements TestActivity.ClickAction {

	OpenPkgUsingQueryAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent intent = new Intent(activity.context,
				PkgUsingQuaryActivity.class);
		activity.context.startActivity(intent);
	}
}
