package com.ct.client.addressbook.sync;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the clear-done message of writeAddressBook during a rollback and records when the old
 * contacts were cleared, for the timing log of RestoreBackupTask.
 */
class RestoreProgressHandler extends Handler {

	final RestoreBackupTask owner;

	RestoreProgressHandler(RestoreBackupTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.clearTime = System.currentTimeMillis();
		super.handleMessage(msg);
	}
}
