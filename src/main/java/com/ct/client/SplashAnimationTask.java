/*
 * Draws one loading-dot frame, advances dotIndex and posts activity.dotAnimator again after 500
 * ms.
 */
package com.ct.client;

class SplashAnimationTask implements Runnable {
    final SplashActivity activity;

    SplashAnimationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateLoadingPoint(activity.dotIndex);
        activity.dotIndex++;
        // The modulo wraps 5 back to 0, so the index cycles through six frames.
        activity.dotIndex %= 6;
        activity.handler.postDelayed(activity.dotAnimator, 500);
    }
}
