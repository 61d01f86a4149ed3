/*
 * Pull-to-refresh reruns the activity's number query; load-more requests are ignored.
 */
package com.ct.client;

import com.ct.client.widget.PullDownView;

class SelectNumberRefreshListener implements PullDownView.PullDownListener {

	final SelectNumberActivity activity;

	SelectNumberRefreshListener(SelectNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.queryNumbers();
	}

	@Override
	public void onLoadMore() {
	}
}
