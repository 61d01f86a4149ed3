package com.ct.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the "ChangeSkin" broadcast and applies the chosen skin to its screen.
 */
class ChangeSkinReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	ChangeSkinReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.applySkin();
	}
}
