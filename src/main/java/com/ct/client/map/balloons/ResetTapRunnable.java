/*
 * Clears the shared tap flag once the post-tap delay has elapsed.
 */
package com.ct.client.map.balloons;

final class ResetTapRunnable implements Runnable {
	@Override
	public void run() {
		BalloonItemizedOverlay.tapPending = false;
	}
 }
