/*
 * Reacts to the home scroll view sticking at an edge. The edge reached is saved as a preference
 * flag, true at the top and false at the bottom, and the scroll-down hint is hidden at the top and
 * shown at the bottom.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.widget.AutoStickScrollView;

class ScrollStateListener implements AutoStickScrollView.StickEdgeListener {

	/**
	 * scroll state listener
	 * 
	 * @param activity
	 */
	ScrollStateListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onEdgeTop() {
		PreferenceUtil.saveFlagValue(homeActivity.activity, true);
		homeActivity.scrollDownView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onEdgeBottom() {
		PreferenceUtil.saveFlagValue(homeActivity.activity, false);
		homeActivity.scrollDownView.setVisibility(View.VISIBLE);
		// Balance and month fee are requested only when they are not cached, so repeated snaps to
		// the bottom do not query again.
		if (!MyApplication.communicationManager.hasBalanceCache()) {
			homeActivity.requestFeeInfo();
		}
		if (!MyApplication.communicationManager.hasMonthFeeCache()) {
			homeActivity.requestPackageInfo();
		}
	}
}
