/*
 * Turns every change of ShutdownFragment's push checkbox into a set-open request carrying the new
 * checked state; code that changes the box silently detaches this listener first.
 */
package com.ct.client.xiaohao.settings;

import android.widget.CompoundButton;

class CheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final ShutdownFragment fragment;

    CheckChangeListener(ShutdownFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        fragment.requestSetOpen(isChecked);
    }
}
