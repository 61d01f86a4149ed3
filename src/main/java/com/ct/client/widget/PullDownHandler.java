/*
 * Message handler for the pull-down view. Message 1 calls onAutoRefresh with the view's
 * autoRefreshValue, and every other message is ignored.
 */
package com.ct.client.widget;

import android.os.Handler;
import android.os.Message;

class PullDownHandler extends Handler {
	final PullDownView pullDownView;
	
	PullDownHandler(PullDownView pullDownView) {
		this.pullDownView = pullDownView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 自动下拉刷新
		case 1:
			pullDownView.onAutoRefresh(pullDownView.autoRefreshValue);
			break;
		default:
			break;
		}
	}
}
