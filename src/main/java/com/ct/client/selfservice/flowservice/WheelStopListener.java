/*
 * Tracks scrolling on both time wheels. When any scroll finishes, it copies both wheels' current
 * positions into the dialog's hour and minute, which the save button later reports.
 */
package com.ct.client.selfservice.flowservice;

import com.ct.client.common.Logger;

import kankan.wheel.widget.WheelView;

class WheelStopListener implements kankan.wheel.widget.OnWheelScrollListener {

    final TimeWheelDialog owner;

    final WheelView hourWheel;
    final WheelView minWheel;

    WheelStopListener(TimeWheelDialog owner, WheelView hourWheelView, WheelView minWheelView) {

        this.owner = owner;

        hourWheel = hourWheelView;
        minWheel = minWheelView;

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        owner.wheelScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        owner.wheelScrolling = false;
        owner.changing = true;
        owner.changing = false;

        Logger.log("",
                "now= " + hourWheel.getCurrentItem() + " : " + minWheel.getCurrentItem());
        // Both wheels are read, not just the one that stopped, so scrolling only the minutes to 45
        // with the hour at 8 stores 8:45.
        owner.hour = hourWheel.getCurrentItem();
        owner.minute = minWheel.getCurrentItem();

    }
}
