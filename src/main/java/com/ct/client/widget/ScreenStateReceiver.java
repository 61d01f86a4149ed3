package com.ct.client.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the home-screen widget as soon as the screen is switched on.
 */
class ScreenStateReceiver extends BroadcastReceiver {

	final WidgetService service;

	ScreenStateReceiver(WidgetService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			service.startUpdate();
		}
	}
}
