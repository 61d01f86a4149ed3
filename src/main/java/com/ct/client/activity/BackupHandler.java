package com.ct.client.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Each message tells that one more app is backed up.
 */
class BackupHandler extends Handler {
	final BackupActivity activity;

	BackupHandler(BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.done++;
		activity.updateProgress();
	}
}
