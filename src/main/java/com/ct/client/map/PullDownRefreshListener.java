/*
 * Pull listener for the broadband result list: pull-down refresh does nothing, and load-more
 * repeats the broadband search for the current areaCode with the trimmed search text.
 */
package com.ct.client.map;

import com.ct.client.widget.PullDownView;

class PullDownRefreshListener implements PullDownView.PullDownListener {
	final BroadbandQueryActivity activity;

	PullDownRefreshListener(BroadbandQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		BroadbandQueryActivity.accessSearchBroadband(activity, activity.areaCode, 
				activity.searchEditText.getText().toString().trim());
	}
}
