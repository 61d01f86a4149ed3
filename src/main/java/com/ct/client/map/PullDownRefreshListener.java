package com.ct.client.map;

import com.ct.client.widget.PullDownView;

class PullDownRefreshListener implements PullDownView.OnPullListener {
	final BroadbandQueryActivity activity;

	PullDownRefreshListener(BroadbandQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDown() {
		
	}

	@Override
	public void onPullUp() {
		// Queries again with the chosen district and the trimmed address text.
		BroadbandQueryActivity.queryBroadband(activity, activity.selectedDistrict, 
				activity.addressEdit.getText().toString().trim());
	}
}
