/*
 * Receives the hour and minute chosen in TimeWheelDialog and writes them as zero-padded text into
 * the field that pickTime opened; onRefresh does nothing.
 */
package com.ct.client.xiaohao.settings;

import android.widget.TextView;

import com.ct.client.selfservice.PageEventListener;

class TimePickCallback implements PageEventListener {
    final DisturbFragment owner;
    final TextView target;

    TimePickCallback(DisturbFragment owner, TextView target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPageSelected(int hour, int min) {
        // Hour 7 and minute 5 become "07:05", the form pickTime splits again on the next open.
        this.target.setText(this.owner.twoDigit(hour) + ":" + this.owner.twoDigit(min));
    }
}
