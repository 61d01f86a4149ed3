/*
 * Tracks the drag state of the dialog's date wheels and, when a scroll ends, writes the wheel
 * positions back into the edited date.
 */
package com.ct.client.birthremind;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class WheelScrollListener
    implements OnWheelScrollListener {

    final BirthRemindDialog owner;

    WheelScrollListener(BirthRemindDialog birthremindDialog)
    {
        owner = birthremindDialog;
    }

    @Override
    public void onScrollingFinished(WheelView wheelview)
    {
        owner.scrolling = false;
        owner.suppressChange = true;
        owner.suppressChange = false;
        // All three wheels are read, not just the one that moved, and then the helper and adapters
        // are refreshed so the day list matches the chosen year and month.
        owner.birthInfo.setYear(DatePickerData.yearIndexToYear(owner.yearWheel.getCurrentItem(), owner.birthInfo.isLunar()));
        owner.birthInfo.setMonth(DatePickerData.indexToMonth(owner.monthWheel.getCurrentItem()));
        owner.birthInfo.setDay(DatePickerData.indexToDay(owner.dayWheel.getCurrentItem()));
        owner.dateHelper.setDate(owner.birthInfo);
        owner.refreshWheelAdapters();
    }

    @Override
    public void onScrollingStarted(WheelView wheelview)
    {
        owner.scrolling = true;
    }
}
