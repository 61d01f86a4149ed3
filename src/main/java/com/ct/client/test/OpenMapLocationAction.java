/*
 * Sends a view intent with a geo URI holding fixed coordinates, so a map app can show that point.
 */
package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class OpenMapLocationAction implements TestActivity.ClickAction {

	OpenMapLocationAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		// In a geo URI, latitude comes before longitude, separated by a comma.
		Uri uri2 = Uri.parse("geo:38.899533,-77.036476");
		Intent it = new Intent(Intent.ACTION_VIEW, uri2);
		activity.startActivity(it);
	}
}
