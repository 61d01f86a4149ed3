/*
 * Forwards the promotion fragment's callbacks to the activity: refresh reloads the sales list, and
 * more info shows the description dialog.
 */
package com.ct.client.recharge.ltepackage;

class PageCallback
 implements LtePackageFragment.PromotionListener {
	
	final  BuyLtePackageActivity activity;

	PageCallback(BuyLtePackageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.loadSalesList();
	}
	@Override
	public void onMoreInfo(String description) {
		activity.showDescriptionDialog(description);
	}
}
