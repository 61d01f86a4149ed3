/*
 * Applies a side menu ad list to SideMenuController's fields: the two banner images, the divider
 * lines and the "more" list and adapter. Items with order 3, or with order 0 or below, are
 * skipped.
 */
package com.ct.client.sidemenu;

import android.view.View;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * Side menu ads for SideMenuController: order 1 and 2 fill the two bottom banners, order 4 and up
 * are added to the "more" list. Failures leave the menu unchanged.
 */
class SideMenuAdCallback implements ResultCallback {

	final SideMenuController owner;

	SideMenuAdCallback(SideMenuController owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		QueryAdListResponse rsp = (QueryAdListResponse) data;
		// A zero count or a null list returns before any view or the adapter is touched.
		if (rsp.getTotalCount() <= 0 || rsp.getAdItems() == null) {
			return;
		}
		for (AdItem item : rsp.getAdItems()) {
			if (item.getOrderInt() == 1) {
				owner.topAdImage.loadBackground(item.getIconUrl());
				owner.topAdImage.setOnClickListener(new TopAdClickListener(this, item));
				owner.topAdImage.setVisibility(View.VISIBLE);
				owner.bottomLineUpView.setVisibility(View.VISIBLE);
				// The split line shows only once both banners are visible, so whichever of order 1
				// or order 2 arrives second turns it on.
				if (owner.bottomAdImage.getVisibility() == View.VISIBLE) {
					owner.bottomLineSplitView.setVisibility(View.VISIBLE);
				}
				owner.setBottomVisible(true);
			} else if (item.getOrderInt() == 2) {
				owner.bottomAdImage.loadBackground(item.getIconUrl());
				owner.bottomAdImage.setOnClickListener(new BottomAdClickListener(this, item));
				owner.bottomAdImage.setVisibility(View.VISIBLE);
				owner.bottomLineUpView.setVisibility(View.VISIBLE);
				if (owner.topAdImage.getVisibility() == View.VISIBLE) {
					owner.bottomLineSplitView.setVisibility(View.VISIBLE);
				}
				owner.setBottomVisible(true);
			} else if (item.getOrderInt() >= 4) {
				owner.moreItems.add(new NewsMenuItem(owner.activity, item.getNews(), item.getOrder(),
						item.getIconUrl(), item.getTitle(), item.getLinkType(), item.getLink()));
			}
		}
		// The adapter is notified and the list height refitted once after the loop, even when no
		// order 4 or higher item was added.
		owner.moreAdapter.notifyDataSetChanged();
		owner.fitListHeight(owner.moreList);
	}

	@Override
	public void onFailure(Object data) {
	}
}
