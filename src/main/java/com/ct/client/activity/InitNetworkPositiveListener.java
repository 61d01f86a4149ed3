package com.ct.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "确定" on the no-network alert opens the network settings and closes the start screen.
 */
class InitNetworkPositiveListener implements DialogInterface.OnClickListener {
	final InitActivity activity;
	final Context context;

	InitNetworkPositiveListener(InitActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		activity.finish();
	}
}
