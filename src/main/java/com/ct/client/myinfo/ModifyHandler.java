package com.ct.client.myinfo;

import android.os.Handler;
import android.os.Message;

/**
 * Sets up the city spinner once the cities of the saved province have arrived.
 */
class ModifyHandler extends Handler {

	final ModifyAddrActivity activity;

	ModifyHandler(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.setupCitySpinner();
	}
}
