/*
 * Hands the bottom tab bar's measured height to the user info manager once its layout is known.
 */
package com.ct.client;

import android.view.ViewTreeObserver;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	MainLayoutListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	final MainActivity mainActivity;

	@Override
	public void onGlobalLayout() {
		// Removing itself first makes this one-shot, so later layouts do not call it again.
		mainActivity.queryTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		mainActivity.userInfoManager.setBottomHeight(mainActivity.queryTab.getHeight());
	}
}
