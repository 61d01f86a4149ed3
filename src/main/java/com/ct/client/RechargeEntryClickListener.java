/*
 * Records a tracking event under the add-flow label, then opens the first recharge page from the
 * home screen's activity, just as RechargeClickListener does.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.recharge.ReChargeMainActivity;

class RechargeEntryClickListener implements View.OnClickListener {
	/**
	 * entry click listener
	 * 
	 * @param activity
	 */
	RechargeEntryClickListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onClick(View v) {
		TrackingHelper.trackHomeBtnClick("加流量");
		ReChargeMainActivity.startPageOne(homeActivity.activity);
	}

}
