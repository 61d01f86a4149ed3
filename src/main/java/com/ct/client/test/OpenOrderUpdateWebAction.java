/*
 * Opens OnlineBusinessWebkitActivity with the test screen's title and an order-update URL. The URL
 * has a fixed shopid and $ticket$, $longitude$ and $latitude$ placeholders.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.webview.OnlineBusinessWebkitActivity;

class OpenOrderUpdateWebAction implements TestActivity.ClickAction {

	OpenOrderUpdateWebAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent intent = new Intent(activity.context,
				OnlineBusinessWebkitActivity.class);
		intent.putExtra("TITLE", activity.getTitle());
		// No extras are sent for the placeholders, so any values must be filled in by the web
		// screen.
		intent.putExtra("URL",
				"http://app-service.example:9092/map/updateOrder?shopid=20002"
						+ "&ticket=$ticket$&longitude=$longitude$&latitude=$latitude$");
		// Started through activity.context.
		activity.context.startActivity(intent);
	}
}
