/*
 * Touch interceptor for MainActivity tab buttons that clears tabSwitchEnabled and blocks the touch
 * when another tab is current and home is unlocked.
 */
package com.zentarel.client;

import com.ct.client.common.Logger;
import com.ct.client.widget.SwitchButton;

class MainTabSwitchListener implements SwitchButton.TouchInterceptor {
   final MainActivity activity;

   MainTabSwitchListener(MainActivity mainActivity) {
      this.activity = mainActivity;
   }

   @Override
   public boolean interceptTouch(int buttonId) {
      boolean result = false;
      Logger.debug("mainactivity  mTabHome.isValid  ");
      this.activity.tabSwitchEnabled = false;
      if (this.activity.currentTabId != R.id.tab_home && !this.activity.homeLocked) {
         result = true;
      }
      // Only tab_home_mask has a case: when the touch is not blocked, the activity switches to it
      // directly.
      switch (buttonId) {
         case R.id.tab_home_mask:
            if (!result) {
               this.activity.setCurrentTab(R.id.tab_home_mask);
            }
            break;
      }
      return result;
   }
}
