/*
 * When run, only sets the splash activity's resumeRefresh flag to true.
 */
package com.zentarel.client;

class SplashTimeoutTask implements Runnable {

	final SplashActivity activity;
	
	SplashTimeoutTask(SplashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.resumeRefresh = true;
	}
	
}
