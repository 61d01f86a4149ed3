/*
 * Redraws both MsgCenterActivity lists on every message, whatever its code, on the handler's
 * looper thread.
 */
package com.ct.client.msgcenter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	
	final MsgCenterActivity activity;
	
	RefreshHandler(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.announceAdapter.notifyDataSetChanged();
		activity.msgAdapter.notifyDataSetChanged();
	
	}
}
