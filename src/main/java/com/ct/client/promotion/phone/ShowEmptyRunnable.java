package com.ct.client.promotion.phone;

import android.view.View;

/**
 * Runnable that shows the fragment's loading footer and then starts loading phones through the
 * fragment's loadPhones.
 */
class ShowEmptyRunnable implements Runnable {
	
	final PhoneShopFragment fragment;
	
	ShowEmptyRunnable(PhoneShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadingView.setVisibility(View.VISIBLE);
		fragment.loadPhones();
	}

}
