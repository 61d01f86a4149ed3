/*
 * Finishes the registration screen when a broadcast arrives whose action is exactly
 * ACTION_CLOSE_REGISTERED; broadcasts with any other or a null action are ignored.
 */
package com.ct.client.registered;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {

	final RegisteredActivity activity;

	CloseReceiver(RegisteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if ("ACTION_CLOSE_REGISTERED".equals(action)) {
			activity.finish();
		}
	}

}
