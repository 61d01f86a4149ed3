/*
 * Load-more listener for CallRemindActivity's list. It requests the next page only while
 * isAllLoaded is false, and its refresh callback does nothing.
 */
package com.ct.client.more.call;

import com.ct.client.widget.PullDownView;

class RemindRefreshListener implements PullDownView.PullDownListener {
	final CallRemindActivity activity;

	RemindRefreshListener(CallRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (this.activity.isAllLoaded())
			return;
		this.activity.loadHistory();
	}

	@Override
	public void onRefresh() {
	}
}
