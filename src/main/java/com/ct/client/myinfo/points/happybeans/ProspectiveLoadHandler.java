/*
 * Handles the delayed load-more message by marking the fragment as refreshing, raising pageNum by
 * one and reloading with the current filter, so page 2 follows page 1.
 */
package com.ct.client.myinfo.points.happybeans;

import android.os.Handler;
import android.os.Message;

class ProspectiveLoadHandler extends Handler {
	final ProspectiveRefreshListener listener;
	
	ProspectiveLoadHandler(ProspectiveRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message msg) {
		listener.fragment.refreshing = true;
		listener.fragment.pageNum = listener.fragment.pageNum + 1;
		listener.fragment.loadEarnings(listener.fragment.filterStatus, listener.fragment.pageNum);
	}
}
