package com.ct.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears PrefKeys.SKIN_ACTION and applies the newly chosen skin to its screen.
 */
class SkinReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	SkinReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.applySkin();
	}
}
