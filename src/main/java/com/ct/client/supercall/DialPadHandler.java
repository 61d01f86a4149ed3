/*
 * Opens the owning dial page's panel when a message with what equal to 1004 arrives; every other
 * message is ignored.
 */
package com.ct.client.supercall;

import android.os.Handler;
import android.os.Message;

class DialPadHandler extends Handler {
	final DialPadPage owner;

	DialPadHandler(final DialPadPage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1004:
			this.owner.setPanelOpen(true);
			break;
		default:
			break;
		}
	}
}
