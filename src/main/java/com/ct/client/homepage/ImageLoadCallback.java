/*
 * When a load finishes, calls showFlowData with 4, 2 or 1 for index 0, 1 or 2 and skips the call
 * for any other index. It then tells the listener, if one is set, onFlowInverted(false).
 */
package com.ct.client.homepage;

class ImageLoadCallback implements HomeUsageView.LoadCallback {
    final HomeUsageView circles;
    final int index;
    final MyHomeCircles.FlowSwitchStateListener listener;

    ImageLoadCallback(HomeUsageView circles, int index, MyHomeCircles.FlowSwitchStateListener listener) {
        this.circles = circles;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        if(index == 0) {
            circles.showFlowData(4);
        }
        else if(index == 1) {
            circles.showFlowData(2);
        }
        else if(index == 2) {
            circles.showFlowData(1);
        }
        if(listener != null) {
            listener.onFlowInverted(false);
        }
    }
}
