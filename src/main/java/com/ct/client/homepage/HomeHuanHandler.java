package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.MyApplication;

class HomeHuanHandler extends Handler {
	final HomeHuanActivity owner;

	HomeHuanHandler(HomeHuanActivity owner) {
		this.owner = owner;
	}

	/**
	 * Auto-scroll reloads the menu items and shows them unless MyApplication.firstRun is set. The
	 * default-items message only shows them.
	 */
	@Override
	public void dispatchMessage(Message message) {
		if (owner.MSG_AUTO_SCROLL == message.what) {
			owner.shanMenu.setItems(owner.menuItems);
			if (!MyApplication.firstRun) {
				owner.shanMenu.startFling();
			}
		}

		if (owner.MSG_DEFAULT_ITEMS == message.what) {
			owner.shanMenu.startFling();
		}
	}
}
