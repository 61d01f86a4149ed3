package com.ct.client.promotion.phone;

/**
 * Runnable that attaches the fragment's adapter to its grid view when it runs.
 */
class SetAdapterRunnable implements Runnable {
	
	final PhoneShopFragment fragment;

	SetAdapterRunnable(PhoneShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.gridView.setAdapter(fragment.adapter);
	}

}
