/*
 * Logs the date shown by the three wheels on every value change. It does not modify birthInfo;
 * WheelScrollListener updates the date when scrolling stops.
 */
package com.ct.client.birthremind;

import com.ct.client.common.Logger;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelValueChangeListener
    implements OnWheelChangedListener {

    final BirthRemindDialog owner;

    WheelValueChangeListener(BirthRemindDialog birthremindDialog)
    {
        owner = birthremindDialog;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j)
    {
        if (!owner.scrolling)
        {
            owner.suppressChange = true;
            owner.suppressChange = false;
        }
        // The year index is converted with the current lunar flag, because the index-to-year
        // mapping depends on the calendar type.
        Logger.debug("", (new StringBuilder())
            .append("now= ")
            .append(DatePickerData.yearIndexToYear(owner.yearWheel.getCurrentItem(), owner.birthInfo.isLunar()))
            .append("-")
            .append(DatePickerData.indexToMonth(owner.monthWheel.getCurrentItem()))
            .append("-")
            .append(DatePickerData.indexToDay(owner.dayWheel.getCurrentItem()))
            .toString());
    }
}
