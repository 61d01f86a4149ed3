/*
 * Opens the bound ad's target through the activity's activity field and records a campaign click
 * labeled with the fixed prefix "位置1-1-" followed by the ad title.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class PromotionAdClickListener implements View.OnClickListener {

	final PromotionActivity activity;
	final AdItem item;

	PromotionAdClickListener(PromotionActivity activity, AdItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		item.goTarget(activity.activity);
		TrackingHelper.trkCampaignClick("位置1-1-" + item.getTitle());
	}
}
