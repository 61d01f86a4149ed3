/*
 * Records a tracking event for the add-flow button, then opens the first page of the recharge
 * screen from the home screen's activity.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.recharge.ReChargeMainActivity;

class RechargeClickListener implements View.OnClickListener {

	/**
	 * recharge click listener
	 * 
	 * @param activity
	 */
	RechargeClickListener(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onClick(View v) {
		TrackingHelper.trackHomeBtnClick("加流量");
		ReChargeMainActivity.startPageOne(homeActivity.activity);
	}

}
