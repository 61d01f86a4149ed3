package com.ct.client.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Messages of the start screen: 1 runs the old-version check, 2 the network check, 3 closes it.
 */
class InitHandler extends Handler {
	final InitActivity activity;

	InitHandler(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.active) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.checkOldVersion();
			break;
		case 2:
			activity.checkTask = new NetworkCheckTask(activity, true);
			activity.checkTask.execute("", "", "1", "");
			break;
		case 3:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
