/*
 * Status callback of the wheel-menu query. Non-null data must be a QueryAdListResponse, from which
 * the wheel is built and set spinning; null shows the fixed item set chosen by network type.
 */
package com.ct.client.homepage;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.DataCallback;

class MenuDataCallback implements DataCallback {
	final HomeFragment owner;

	MenuDataCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Object data) {
		if (data != null) {
			owner.shanMenu.setItems(owner.buildMenuItems(data));
			owner.shanMenu.startFling();
		} else {
			if (!MyApplication.commManager.isOwnNetwork) {
				owner.shanMenu.setItems(owner.wlanMenuItems);
			} else {
				owner.shanMenu.setItems(owner.defaultMenuItems);
			}
		}
	}
	
}
