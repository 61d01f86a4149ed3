package com.ct.client;

import android.view.View;

import com.ct.client.communication.response.model.AdItem;

class AdBannerClickListener implements View.OnClickListener {

	/**
	 * ad banner click listener
	 * 
	 * @param activity
	 * @param item
	 *            ad entity
	 */
	AdBannerClickListener(HomeIconActivity activity, AdItem item) {
		this.homeActivity = activity;
		this.adItem = item;
	}

	final HomeIconActivity homeActivity;
	final AdItem adItem;

	@Override
	public void onClick(View v) {
		// Passes the HomeIconActivity itself, while AdItemClickListener passes
		// homeActivity.activity and also records a tracking event.
		adItem.goTarget(homeActivity);
	}

}
