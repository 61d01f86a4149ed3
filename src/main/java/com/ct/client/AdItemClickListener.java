/*
 * Opens the target of one carousel ad on the home screen and records a tracking event labelled
 * with that ad's title.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class AdItemClickListener implements View.OnClickListener {

	/**
	 * ad item click listener
	 * 
	 * @param activity
	 * @param item
	 */
	AdItemClickListener(HomeIconActivity activity, AdItem item) {
		this.homeActivity = activity;
		this.adItem = item;
	}

	final HomeIconActivity homeActivity;
	final AdItem adItem;

	@Override
	public void onClick(View v) {
		// Navigation uses the home screen's hosting activity as context, and tracking runs after
		// it.
		adItem.goTarget(homeActivity.activity);
		TrackingHelper.trackHomeBtnClick("广告轮播图-" + adItem.getTitle());
	}

}
