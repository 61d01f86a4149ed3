/*
 * Forwards the package fragment's callbacks to the activity: onError text opens the description
 * dialog, and onBack reloads the sales list.
 */
package com.ct.client.recharge.ltepackage;

class FragmentCallbackRelay implements BuyLtePackageFragment.FragmentListener {
	
	final  BuyLtePackageActivity activity;

	FragmentCallbackRelay(BuyLtePackageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String message) {
		activity.showDescriptionDialog(message);
	}

	@Override
	public void onBack() {
		activity.loadSalesList();
	}
}
