/*
 * Holds the gallery's function-button action: it calls PromotionNavigator's goAlia with the
 * gallery fragment's activity and arguments.
 */
package com.ct.client.promotion;

class PromotionRefreshRunnable implements Runnable {
	final PromotionGalleryFragment fragment;
	PromotionRefreshRunnable(PromotionGalleryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		PromotionNavigator.getInstance().goAlia(fragment.getActivity(), fragment.getArguments());
	}
}
