/*
 * Opens the bound ad's target and records a campaign click whose label comes from
 * PromotionActivity.buildPositionKey with the ad's order and title, unlike
 * PromotionAdClickListener's fixed prefix.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class PromotionAdOrderClickListener implements View.OnClickListener {

	final PromotionActivity activity;
	final AdItem item;

	PromotionAdOrderClickListener(PromotionActivity activity, AdItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		item.goTarget(activity.activity);
		TrackingHelper.trkCampaignClick(activity.buildPositionKey(item.getOrder(), item.getTitle()));
	}
}
