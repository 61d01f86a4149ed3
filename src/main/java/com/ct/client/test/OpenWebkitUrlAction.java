/*
 * Opens CommWebkitActivity on a fixed URL and starts it through the TestActivity's context field
 * rather than through the activity itself.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

class OpenWebkitUrlAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	OpenWebkitUrlAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		final Intent intent = new Intent(activity.context,
				CommWebkitActivity.class);
		// The address goes in the URL extra as a plain string.
		intent.putExtra("URL",
				"http://203.0.113.10:9112/upgradePath/upgradePath_aggregate.html?zds=1&shopid=20002");

		activity.context.startActivity(intent);
	}

}
