/*
 * Calls adjustMainHeight once, after shanMenu's first global layout when sizes are known,
 * unregistering itself first so later layouts do not repeat it.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

class HomeLayoutDoneListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HomeFragment fragment;

	HomeLayoutDoneListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onGlobalLayout() {
		fragment.shanMenu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		fragment.adjustMainHeight();
	}
}
