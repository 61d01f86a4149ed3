/*
 * Opens the phone dialer with a fixed number already filled in, when the test screen calls
 * perform(). It does not place the call.
 */
package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class DialPhoneAction implements TestActivity.ClickAction {

	DialPhoneAction(TestActivity a) {
		// Keeps the owning test screen so that perform() can start activities from it.
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Uri uri = Uri.parse("tel:13000000002");
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		// Started for a result with request code 2, so the outcome comes back to the test screen's
		// onActivityResult.
		activity.startActivityForResult(intent, 2);
	}
}
