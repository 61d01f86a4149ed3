/*
 * When a load finishes, calls showVoiceData on the usage view with 4 for index 0, 2 for index 1
 * and 1 for index 2; other indexes show nothing. It then reports onVisibilityInverted(false) to
 * the listener when one is set.
 */
package com.ct.client.homepage;

class ImageLoadCallbackBottom implements HomeUsageView.LoadCallback {
    final HomeUsageView circles;
    final int index;
    final MyHomeCircles.FlowSwitchListener listener;

    ImageLoadCallbackBottom(HomeUsageView circles, int index, MyHomeCircles.FlowSwitchListener listener) {
        this.circles = circles;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        if(index == 0) {
            circles.showVoiceData(4);
        }
        else if(index == 1) {
            circles.showVoiceData(2);
        }
        else if(index == 2) {
            circles.showVoiceData(1);
        }
        if(listener != null) {
            listener.onVisibilityInverted(false);
        }
    }
}
