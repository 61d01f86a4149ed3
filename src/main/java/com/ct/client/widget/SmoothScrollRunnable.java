/*
 * Runnable that smooth-scrolls the auto-stick scroll view to a fixed x, y when run, so the scroll
 * can be posted for later.
 */
package com.ct.client.widget;

class SmoothScrollRunnable implements Runnable {
	final AutoStickScrollView view;
    final int x;
    final int y;
	
    SmoothScrollRunnable(AutoStickScrollView s, int x, int y) {
		this.view = s;
		this.x = x;
		this.y = y;
	}
    
	@Override
	public void run() {
		view.smoothScrollTo(x, y);
	}
}
