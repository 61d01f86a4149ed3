/*
 * Lets the pull-down list fetch more broadband results: refresh does nothing, while load-more
 * reruns the search with the current area code and trimmed text.
 */
package com.ct.client.map;

import com.ct.client.widget.PullDownView;

class RefreshListener implements PullDownView.PullDownListener {
	final BroadbandQueryActivity activity;

	RefreshListener(BroadbandQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		BroadbandQueryActivity.accessSearchBroadband(activity, activity.areaCode, activity.searchEditText.getText().toString().trim());
	}
}
