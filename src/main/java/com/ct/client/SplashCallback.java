/*
 * Reports the splash request's outcome to the start gate: success sets state 4 and failure state
 * 5, separate from the share states 1 and 2.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;

class SplashCallback implements ResultCallback {
    final SplashActivity activity;

    SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.startGate.setState(4);
    }

    @Override
    public void onFailure(Object result) {
        activity.startGate.setState(5);
    }
}
