/*
 * Runs MoreFragment's load messages: msgFirstLoaded applies firstItems, re-spins the wheel and
 * notifies new grid items; msgSecondLoaded applies secondItems and re-spins; msgEmpty clears both
 * lists; every message then refreshes the grid adapter.
 */
package com.zentarel.client;

import android.os.Handler;
import android.os.Message;

class MoreHandler extends Handler {

	final MoreFragment fragment;
	
	MoreHandler(MoreFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		
		if (fragment.msgFirstLoaded == msg.what) {
			fragment.applyWheelItems(fragment.firstItems);
			fragment.wheelMenu.spinTo(135);
			fragment.notifyNewItems();
		}

		if (fragment.msgSecondLoaded == msg.what) {
			fragment.applyWheelItems(fragment.secondItems);
			fragment.wheelMenu.spinTo(135);
			
		}

		if (fragment.msgEmpty == msg.what) {
			fragment.adItems.clear();
			fragment.displayItems.clear();
		}

		fragment.adapter.notifyDataSetChanged();
	}
}
