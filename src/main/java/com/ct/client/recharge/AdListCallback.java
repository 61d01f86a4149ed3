/*
 * Fills the recharge-success screen from an ad list reply. The item whose order is "0" becomes the
 * banner image and supplies its link type and link. Every other item is wrapped as a shortcut and
 * queued in the activity's pending list, and then the grid is refreshed. On failure, the shared
 * static grid list falls back to the loader's recharge menu.
 */
package com.ct.client.recharge;

import android.view.View;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.item.LinkShortcutItem;

class AdListCallback implements ResultCallback {
	final ReChargeSuccessActivity activity;
	
	AdListCallback(ReChargeSuccessActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess(Object succ) {
		QueryAdListResponse response = (QueryAdListResponse)succ;
		// With a zero count the earlier pending items are kept, and refreshGrid still runs below.
		if (response.getTotalCount() > 0) {
			activity.pendingItems.clear();
			for (AdItem item : response.getAdItems()) {
				// If several items have order "0", each one overwrites the banner, so the last one
				// wins.
				if (item.getOrder().equals("0")) { // first one
					activity.adImageView.setVisibility(View.VISIBLE);
					activity.adImageView.loadImage(item.getIconUrl());
					activity.adLink.linkType = item.getLinkType();
					activity.adLink.link = item.getLink();
				} else {
					LinkShortcutItem shortcutItem = new LinkShortcutItem(
							activity.activity,
							"",
							item.getOrder(),
							item.getDetail(),
							item.getIconUrl(),
							item.getTitle(),
							item.getLinkType(),
							item.getLink(),
							-1);
					activity.pendingItems.add(shortcutItem);
				}
			}
		}
		activity.refreshGrid();
	}
	
	@Override
	public void onFailure(Object fail) {
		ReChargeSuccessActivity.gridItems.clear();
		ReChargeSuccessActivity.gridItems.addAll(activity.adLoader.rechargeMenu);
		activity.gridAdapter.notifyDataSetChanged();
	}
}
