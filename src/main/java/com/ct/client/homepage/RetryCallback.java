/*
 * When a load finishes, sends an empty message with what set to -1 to the usage view's UI handler.
 */
package com.ct.client.homepage;

class RetryCallback implements HomeUsageView.LoadCallback {
    final HomeUsageView circles;

    RetryCallback(HomeUsageView circles) {
        this.circles = circles;
    }

    @Override
    public void onFinished() {
        circles.uiHandler.sendEmptyMessage(-1);
    }
}
