/*
 * Tracks whether a wheel is being scrolled. When scrolling stops, it writes all three wheel
 * positions into the dialog's birthDate, rebuilds the model's lists and builds new adapters, so
 * the day wheel matches the new year and month.
 */
package com.ct.client.supercall;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class WheelScrollStateListener implements OnWheelScrollListener {
    final DatePickerDialog owner;

    WheelScrollStateListener(DatePickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        owner.isScrolling = false;

        owner.suppressChange = true;
        owner.suppressChange = false;

        // All three wheels are read, whichever one stopped, so birthDate always matches the full
        // set of positions.
        owner.birthDate.setYear(DatePickerModel.indexToYear(owner.yearWheel.getCurrentItem(),
                owner.birthDate.isLunar()));
        owner.birthDate.setMonth(DatePickerModel.indexToMonth(owner.monthWheel
                .getCurrentItem()));

        owner.birthDate.setDay(DatePickerModel.indexToDay(owner.dayWheel.getCurrentItem()));

        // Rebuilds the day list from the new year and month; for example, if CalendarUtil reports
        // 30 days, the day wheel then has 30 entries.
        owner.dateModel.setBirthDate(owner.birthDate);
        owner.initWheelAdapters();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        owner.isScrolling = true;
    }
}
