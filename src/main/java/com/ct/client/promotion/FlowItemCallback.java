/*
 * Fills the image views of one promotion group. For each of the first data.count ads, it loads the
 * ad's icon into the matching view's background and sets a click listener that opens that ad.
 */
package com.ct.client.promotion;

import com.ct.client.communication.response.model.AdItem;
import com.ct.client.widget.AsyncLoadImage;

import java.util.List;

class FlowItemCallback implements PromotionItemView.PromotionCallback {
	final PromotionAliaFlowFragment owner;
	FlowItemCallback(PromotionAliaFlowFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onDataLoaded(Object... args) {
		// args must hold the group data first and its image views second, and views needs at least
		// data.count entries.
		AdPromotionData data = (AdPromotionData) args[0];
		@SuppressWarnings("unchecked")
		List<AsyncLoadImage> views = (List<AsyncLoadImage>) args[1];
		List<AdItem> adList = data.adList;
		for (int i = 0; i < data.count; i++) {
			AdItem item = adList.get(i);
			views.get(i).loadBackground(item.getIconUrl());
			views.get(i).setOnClickListener(new FlowItemClickListener(this, item));
		}
	}
	
}
