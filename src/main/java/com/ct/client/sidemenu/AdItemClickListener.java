/*
 * When an ad item view is clicked, sends the AdItem to its target in the owner's activity, then
 * tracks the item's title as a button click.
 */
package com.ct.client.sidemenu;

import android.view.View;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.model.AdItem;

class AdItemClickListener implements View.OnClickListener {

	final HomeSideMenu owner;

	final AdItem item;

	AdItemClickListener(HomeSideMenu owner, AdItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.goTarget(owner.activity);
		TrackingHelper.trackUserInfoBtnClick(item.getTitle());
	}

}
