/*
 * Handler that switches the records ViewPager to another page when it receives message code 2,
 * taking the page index from arg1; it ignores all other codes.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.os.Handler;
import android.os.Message;

class TabSwitchHandler extends Handler {
  final PointsRecordActivity activity;

  TabSwitchHandler(PointsRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 2:
        int pos = msg.arg1;
        // Passing false jumps to the page without the smooth scroll animation.
        activity.viewPager.setCurrentItem(pos, false);
      break;

      default:
      break;
    }
  }
}
