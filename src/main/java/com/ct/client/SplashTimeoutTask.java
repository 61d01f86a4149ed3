/*
 * When run, only sets pendingRestart on the splash activity; SplashActivity decides what to do
 * with the flag.
 */
package com.ct.client;

class SplashTimeoutTask implements Runnable {
    final SplashActivity activity;

    SplashTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingRestart = true;
    }
}
