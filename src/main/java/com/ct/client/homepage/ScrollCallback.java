/*
 * After a load finishes, submits a MoveScaleThread for its item to the view's executor. The task
 * is built from the pivot X, base Y and centre icon radius, and ends through ActionMessageSender.
 */
package com.ct.client.homepage;

class ScrollCallback implements HomeUsageView.LoadCallback {
    final HomeUsageView circles;
    final int index;

    ScrollCallback(HomeUsageView circles, int index) {
        this.circles = circles;
        this.index = index;
    }

    @Override
    public void onFinished() {
        HomeUsageView.MoveScaleThread thread = circles.new MoveScaleThread(index, circles.pivotX, circles.baseY, circles.centerIconRadius);
        thread.setEndCallback(new ActionMessageSender(this));
        circles.executor.submit(thread);
    }
}
