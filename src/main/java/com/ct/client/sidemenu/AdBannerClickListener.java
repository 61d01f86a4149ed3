/*
 * When an ad banner is clicked, opens the item's target in the owning side menu's activity, then
 * records the item's title as a tracked button click.
 */
package com.ct.client.sidemenu;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class AdBannerClickListener implements View.OnClickListener {

	final HomeSideMenu owner;

	final AdItem item;

	AdBannerClickListener(HomeSideMenu owner, AdItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.goTarget(owner.activity);
		TrackingHelper.trackUserInfoBtnClick(item.getTitle());
	}

}
