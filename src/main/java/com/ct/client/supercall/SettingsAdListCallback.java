package com.ct.client.supercall;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.model.TimedLinkItem;

/**
 * Fills the settings grid of SettingsItem with the ads of the virtual number entry point. A
 * failure keeps the built-in entries.
 */
class SettingsAdListCallback implements ResultCallback {
	final SettingsItem owner;

	SettingsAdListCallback(SettingsItem owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object o) {
		QueryAdListResponse response = (QueryAdListResponse) o;
		owner.pendingFuncs.clear();
		for (AdItem item : response.getAdItems()) {
			owner.pendingFuncs.add(new TimedLinkItem(owner.context, "", item.getOrder(), item.getIconUrl(),
					item.getTitle(), item.getLinkType(), item.getLink()));
		}
		owner.refreshFuncs();
	}

	@Override
	public void onFailure(Object o) {
	}
}
