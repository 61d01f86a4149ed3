/*
 * Sends a view intent for a fixed web address, so whichever installed app handles http URIs opens
 * it.
 */
package com.ct.client.test;

import android.content.Intent;
import android.net.Uri;

class OpenGoogleSiteAction implements TestActivity.ClickAction {

	OpenGoogleSiteAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Uri uri2 = Uri.parse("http://www.google.com");
		// ACTION_VIEW is implicit, so the system picks the handling app.
		Intent it = new Intent(Intent.ACTION_VIEW, uri2);
		activity.startActivity(it);
	}
}
