/*
 * Applies a delayed menu answer: only messages whose what matches menuRefreshWhat rebuild the
 * wheel items from their object and set them.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class MenuRefreshHandler extends Handler {
	final HomeFragment owner;

	MenuRefreshHandler(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (owner.menuRefreshWhat == msg.what) {
			owner.menuItems = owner.buildMenuItems(msg.obj);
			owner.shanMenu.setItems(owner.menuItems);
		}
	}
}
