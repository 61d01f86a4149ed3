/*
 * On the delayed load-more message, flags the fragment as refreshing, raises pageNum by one and
 * requests that page of share history.
 */
package com.ct.client.myinfo.points.happybeans;

import android.os.Handler;
import android.os.Message;

class ShareHistoryLoadHandler extends Handler {
	final ShareHistoryRefreshListener listener;

	ShareHistoryLoadHandler(ShareHistoryRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		listener.fragment.refreshing = true;
		listener.fragment.pageNum = listener.fragment.pageNum + 1;
		listener.fragment.loadShareHistory();
	}

}
