package com.ct.client.homepage;

import com.ct.client.communication.task.ResultCallback;

class MenuAdCallback implements ResultCallback {

	final HomeFragment owner;

	MenuAdCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		// The built items are stored now and put on the wheel after menuRefreshDelay ms through
		// menuHandler. Failures leave the wheel unchanged.
		owner.menuItems = owner.buildMenuItems(data);
		owner.menuHandler.sendMessageDelayed(
				owner.menuHandler.obtainMessage(owner.menuRefreshWhat),
				owner.menuRefreshDelay);
	}

	@Override
	public void onFailure(Object reason) {
	}

}
