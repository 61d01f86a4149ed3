/*
 * Receives the result of an ad-list query and hands the ads to a GridSection. Each ad becomes a
 * LinkShortcutItem in the section's shared pending list, and the section then merges that list
 * into its grid.
 */
package com.ct.client.homepage;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.item.LinkShortcutItem;

/**
 * Turns each returned ad into a LinkShortcutItem in the section's pending list, then flushes it.
 */
class AdListCallback implements ResultCallback {
	final GridSection section;

	AdListCallback(GridSection section) {
		this.section = section;
	}

	@Override
	public void onSuccess(Object queryResponse) {
		QueryAdListResponse response = (QueryAdListResponse) queryResponse;
		// With no results the pending list is left as it is, and flushPending does nothing if that
		// list is empty.
		if (response.getTotalCount() > 0) {
			section.pendingItems.clear();
			for (AdItem item : response.getAdItems()) {
				LinkShortcutItem p = new LinkShortcutItem(
						section.context,
						item.getNews(),
						item.getOrder(),
						item.getDetail(),
						item.getIconUrl(),
						item.getTitle(),
						item.getLinkType(),
						item.getLink(), -1);
				section.pendingItems.add(p);
			}
		}
		section.flushPending();
	}

	@Override
	public void onFailure(Object errorInfo) {
	}
}
