/*
 * Highlights indicator point counter, advances counter modulo 6 so 5 wraps to 0, then reposts
 * pointAnimator after 500 ms.
 */
package com.zentarel.client;

class SplashBannerTask implements Runnable {

	final SplashActivity activity;
	
	SplashBannerTask(SplashActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.highlightPoint(activity.counter);
		activity.counter++;
		activity.counter = activity.counter % 6;
		activity.handler.postDelayed(activity.pointAnimator, 500);
	}
	
}
