/*
 * Logs the date shown by the three wheels each time any wheel's value changes. It reads all three
 * positions, so it does not matter which wheel fired.
 */
package com.ct.client.supercall;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import com.ct.client.common.Logger;

class WheelChangeListener implements OnWheelChangedListener {
    final DatePickerDialog owner;

    WheelChangeListener(DatePickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (!owner.isScrolling) {
            owner.suppressChange = true;
            owner.suppressChange = false;
        }

        // The year conversion ignores the lunar flag, so index 89 is logged as 1990 for both lunar
        // and solar dates.
        Logger.info("",
                "now= "
                        + DatePickerModel.indexToYear(owner.yearWheel.getCurrentItem(),
                        owner.birthDate.isLunar()) + "-"
                        + DatePickerModel.indexToMonth(owner.monthWheel.getCurrentItem())
                        + "-"
                        + DatePickerModel.indexToDay(owner.dayWheel.getCurrentItem()));

    }
}
