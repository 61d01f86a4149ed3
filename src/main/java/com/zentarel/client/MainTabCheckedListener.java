/*
 * Checked-change listener for a MainActivity tab that sets tabSwitchEnabled before passing the
 * change to onHomeSwitchChanged, undoing the false set by MainTabSwitchListener.
 */
package com.zentarel.client;

import android.widget.CompoundButton;

class MainTabCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final MainActivity activity;

   MainTabCheckedListener(MainActivity mainActivity) {
      this.activity = mainActivity;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      this.activity.tabSwitchEnabled = true;
      this.activity.onHomeSwitchChanged(buttonView, isChecked);
   }
}
