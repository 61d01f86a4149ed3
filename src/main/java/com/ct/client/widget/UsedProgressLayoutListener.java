/*
 * After a layout pass, removes itself and has the package usage progress bar adjust the padding of
 * its percentage text.
 */
package com.ct.client.widget;

import android.view.ViewTreeObserver;

/**
 * 套餐使用情况的进度条在布局完成后的监听器
 */
class UsedProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PackageUsedProgressBar bar;
	
	UsedProgressLayoutListener(PackageUsedProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void onGlobalLayout() {
		// Removing the listener first makes the adjustment run once for each registration instead
		// of on every later layout.
		bar.percentText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		bar.adjustPercentPadding();
	}
}
