/*
 * Connects the awards list's pull-down view to GetRecomAwardsActivity so that only the load-more
 * gesture acts, asking the activity to load further awards.
 */
package com.ct.client.recommend;

import com.ct.client.widget.PullDownView;

class AwardsListRefreshListener implements PullDownView.PullDownListener {
	final GetRecomAwardsActivity activity;
	
	AwardsListRefreshListener(GetRecomAwardsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// refreshing is not used here
	}

	@Override
	public void onLoadMore() {
		activity.loadAwards();
	}

}
