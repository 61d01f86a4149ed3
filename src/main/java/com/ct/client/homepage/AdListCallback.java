package com.ct.client.homepage;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.menu.PromoItem;

/**
 * Turns each returned ad into a PromoItem in the section's pending list, then flushes it.
 */
class AdListCallback implements ResultCallback {
	final GridSection section;

	AdListCallback(GridSection section) {
		this.section = section;
	}

	@Override
	public void onResponse(Object queryResponse) {
		QueryAdListResponse response = (QueryAdListResponse) queryResponse;
		// A zero total leaves pendingItems unchanged, so flushPending below does nothing if they
		// are empty.
		if (response.getTotalCount() > 0) {
			section.pendingItems.clear();
			for (AdItem item : response.getAdItems()) {
				PromoItem p = new PromoItem(
						section.context,
						item.getNews(),
						item.getOrder(),
						item.getIconUrl(),
						item.getTitle(),
						item.getLinkType(),
						item.getLink());
				section.pendingItems.add(p);
			}
		}
		section.flushPending();
	}

	@Override
	public void onError(Object errorInfo) {
	}
}
