package com.ct.client.promotion.phone;

import com.ct.client.communication.task.ResultCallback;

/**
 * Result callback that passes a non-null success result to the fragment's showBanners while it has
 * an activity; failures are ignored.
 */
class SimpleCallback implements ResultCallback {
	
	final PhoneShopFragment fragment;

	SimpleCallback(PhoneShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {
		if (fragment.getActivity() == null || obj == null) return;
		fragment.showBanners(obj);
	}

	@Override
	public void onFailure(Object obj) {
		// do nothing
	}

}
