/*
 * Refreshes both message-centre adapters whenever any message arrives, ignoring its contents, so
 * rows redraw after read flags change.
 */
package com.ct.client.myinfo.msgcenter;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新消息中心的列表
 */
class MsgCenterHandler extends Handler {
	final MsgCenterActivity activity;
	
	MsgCenterHandler(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.announceAdapter.notifyDataSetChanged();
		activity.msgAdapter.notifyDataSetChanged();
	}
	
}
