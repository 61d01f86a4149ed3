/*
 * Redraws the activity's sync state for any message, whatever its content, then passes it to the
 * base Handler.
 */
package com.ct.client.addressbook;

import android.os.Handler;
import android.os.Message;

class RollbackDoneHandler extends Handler {
	final AddressBookMainActivity activity;
	
	RollbackDoneHandler(AddressBookMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.showSyncState();
		super.handleMessage(msg);
	};
}
