/*
 * Reacts to home usage view actions; only item selection has an effect, making the bottom circles
 * view show its arrow, while the call, default and points actions are ignored.
 */
package com.ct.client.homepage;

import com.ct.client.common.Logger;

class DataLoadStateListener implements HomeUsageView.HomeActionListener {
	final HomeFragment fragment;

	DataLoadStateListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onCallItem() {
	}

	@Override
	public void onDefaultItem() {
	}

	@Override
	public void onItemSelected(int i) {
		Logger.log("devuser  mOnDataLoadStateListener call");
		fragment.circlesBottomView.showArrow(true);
	}

	@Override
	public void onPointsItem() {
	}
}
