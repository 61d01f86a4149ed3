package com.ct.client.promotion.phone;

import com.ct.client.communication.task.DataCallback;

/**
 * Data callback that passes any non-null result to the fragment's showBanners, and skips it while
 * the fragment has no activity.
 */
class ResultCallback implements DataCallback {
	
	final PhoneShopFragment fragment;

	ResultCallback(PhoneShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Object obj) {
		if (fragment.getActivity() == null || obj == null) return;
		fragment.showBanners(obj);
	}

}
