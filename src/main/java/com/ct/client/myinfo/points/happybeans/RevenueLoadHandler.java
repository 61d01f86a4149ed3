/*
 * On the delayed load-more message, marks the activity as loading, raises pageIndex by one and
 * requests the revenue list again.
 */
package com.ct.client.myinfo.points.happybeans;

import android.os.Handler;
import android.os.Message;

class RevenueLoadHandler extends Handler {
	final RevenueRefreshListener listener;
	
	RevenueLoadHandler(RevenueRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message msg) {
		listener.activity.loading = true;
		listener.activity.pageIndex = listener.activity.pageIndex + 1;
		listener.activity.requestRevenueList();
	}
}
