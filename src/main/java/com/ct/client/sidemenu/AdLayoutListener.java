/*
 * Passes each global layout pass to the owner's handler as message 1, where AdHandler does the
 * work.
 */
package com.ct.client.sidemenu;

import android.view.ViewTreeObserver;

class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final HomeSideMenu owner;

	AdLayoutListener(HomeSideMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.handler.sendEmptyMessage(1);
	}

}
