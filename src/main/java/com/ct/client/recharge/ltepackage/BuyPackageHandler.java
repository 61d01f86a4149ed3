/*
 * Overrides dispatchMessage itself, so Runnables posted to this handler never run and
 * handleMessage is bypassed. A message whose what equals the activity's currentIndex binds
 * fragment listeners, sets up the view pager, then loads the sales list, in that order; any other
 * message is dropped.
 */
package com.ct.client.recharge.ltepackage;

import android.os.Handler;
import android.os.Message;

class BuyPackageHandler extends Handler {

	final BuyLtePackageActivity owner;
	BuyPackageHandler(BuyLtePackageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if(owner.currentIndex == msg.what){
			owner.bindFragmentListeners();
			owner.setupViewPager();
			owner.loadSalesList();
		}
		
	}

}
