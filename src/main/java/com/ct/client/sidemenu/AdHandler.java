/*
 * Handles message 1, sent by AdLayoutListener after a global layout. It first detaches the owner's
 * layout listener so later layouts skip this work, then lays out the owner's circle items.
 */
package com.ct.client.sidemenu;

import android.os.Handler;
import android.os.Message;

class AdHandler extends Handler {

	final HomeSideMenu owner;

	AdHandler(HomeSideMenu owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.userIconLayout
					.getViewTreeObserver()
					.removeGlobalOnLayoutListener(owner.layoutListener);
			owner.layoutCircleItems(owner.getCircleItems());
			break;
		}
	}

}
