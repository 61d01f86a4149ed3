package com.ct.client.test;

import android.content.Intent;

import com.ct.client.more.packagechange.PackageChangeActivity;

class OpenPackageChangeAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	OpenPackageChangeAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		final Intent intent = new Intent(activity.context,
				PackageChangeActivity.class);

		// Built with context as the context but launched through the TestActivity's own
		// startActivity.
		activity.startActivity(intent);
	}

}
