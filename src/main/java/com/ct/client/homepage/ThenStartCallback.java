package com.ct.client.homepage;

class ThenStartCallback implements HomeUsageView.LoadCallback {
    final HomeUsageView circles;
    final int index;
    final boolean visible;
    final float value;

    ThenStartCallback(HomeUsageView circles, int index, boolean visible, float value) {
        this.circles = circles;
        this.index = index;
        this.visible = visible;
        this.value = value;
    }

    @Override
    public void onFinished() {
        // The highlighted flag is set before the value task is submitted, so it is already in place
        // when the task runs.
        circles.items[index].highlighted = visible;
        circles.executor.submit(circles.new ProgressThread(index, value));
    }
}
