/*
 * Updates a ProgressDialogTask's bar and labels from each message, treating msg.what as a
 * percentage.
 */
package com.ct.client.addressbook.sync;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final ProgressDialogTask owner;
	ProgressHandler(ProgressDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.progress =  msg.what;
		owner.progressBar.setProgress(owner.progress);
		owner.percentView.setText(owner.progress+"%");
		// The done count is truncated: a total of 250 at 33% shows 82/250.
		owner.countView.setText((owner.total*owner.progress/100)+"/"+owner.total);
		super.handleMessage(msg);
	}
}
