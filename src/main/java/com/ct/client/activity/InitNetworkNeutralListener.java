package com.ct.client.activity;

import android.content.DialogInterface;

/**
 * "取消" on the no-network alert closes the start screen.
 */
class InitNetworkNeutralListener implements DialogInterface.OnClickListener {
	final InitActivity activity;

	InitNetworkNeutralListener(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
