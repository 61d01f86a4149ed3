/*
 * Handles taps on a wheel item by scrolling the tapped wheel to that index, with the true flag
 * asking for an animated move.
 */
package com.ct.client.flowservice;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class MinuteWheelChangeListener implements OnWheelClickedListener {
    final TimeWheelDialog owner;
    MinuteWheelChangeListener(final TimeWheelDialog owner) {
        this.owner=owner;
    }
    @Override
    public void onItemClicked(WheelView wheel, int newValue) {
        wheel.setCurrentItem(newValue, true);
    }
}
