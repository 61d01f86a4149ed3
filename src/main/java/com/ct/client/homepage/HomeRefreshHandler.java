/*
 * Advances the home gallery's auto-scroll on every message, whatever the message holds.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class HomeRefreshHandler extends Handler {
	final HomeFragment owner;

	HomeRefreshHandler(HomeFragment homefragment) {
		owner = homefragment;
	}

	@Override
	public void handleMessage(Message message) {
		owner.autoScrollGallery();
	}
}
