package com.ct.client.homepage;

import com.ct.client.communication.task.ResultCallback;

class MenuAdCallback implements ResultCallback {

	final HomeFragment owner;

	MenuAdCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		// The items are built from the data and put on the wheel after menuRefreshDelay ms through
		// menuHandler, so the ads that onItemSelected opens change with the wheel. Failures leave
		// the wheel unchanged.
		owner.menuHandler.sendMessageDelayed(
				owner.menuHandler.obtainMessage(owner.menuRefreshWhat, data),
				owner.menuRefreshDelay);
	}

	@Override
	public void onFailure(Object reason) {
	}

}
