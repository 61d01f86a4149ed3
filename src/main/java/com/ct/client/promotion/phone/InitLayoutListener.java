/*
 * Global-layout listener that counts layout passes in the fragment's lastVisibleCount and pauses
 * the banner auto-loop on each counted pass; once the counter is at 3, further passes change
 * nothing.
 */
package com.ct.client.promotion.phone;

import android.view.ViewTreeObserver;

import com.ct.client.common.Logger;

class InitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final PhoneShopFragment fragment;

	InitLayoutListener(PhoneShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// the fragment counts as ready after the third layout pass
		if (fragment.lastVisibleCount < 3) {
			Logger.debug("Lew", "第三次才初始化完成");
			fragment.lastVisibleCount++;
			fragment.bannerPager.pauseAutoLoop();
			// Checked after the increment, so fragmentReady is set exactly once, on the pass that
			// moves the count from 2 to 3.
			if (fragment.lastVisibleCount == 3) fragment.fragmentReady = true;
		}

	}

}
