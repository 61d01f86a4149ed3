/*
 * Relays the calendar switch to the dialog: a checked switch means solar, so the inverted flag is
 * passed to setCalendarType as isLunar.
 */
package com.ct.client.birthremind;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.widget.SlipButton;

class CalTypeCheckListener implements SlipButton.OnSlipListener {

    final BirthRemindDialog owner;

    CalTypeCheckListener(BirthRemindDialog birthremindDialog)
    {
        owner = birthremindDialog;
    }

    @Override
    public void onChanged(View view, boolean flag)
    {
        owner.setCalendarType(!flag);
        Logger.debug("CalType check:" + flag);
    }
}
