package com.ct.client.test;

import android.content.Intent;

import com.ct.client.birthremind.BirthRemindActivity;

class OpenBirthRemindAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	OpenBirthRemindAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		final Intent intent = new Intent(activity.context,
				BirthRemindActivity.class);

		// Started from the TestActivity, though the intent's package context is context.
		activity.startActivity(intent);
	}

}
