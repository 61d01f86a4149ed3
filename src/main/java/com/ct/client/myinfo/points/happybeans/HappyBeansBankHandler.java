/*
 * Handler that calls showChargeResult on its activity for message what 1 and ignores any other
 * message.
 */
package com.ct.client.myinfo.points.happybeans;

import android.os.Handler;
import android.os.Message;

class HappyBeansBankHandler extends Handler {
  final HappyBeansBankActivity activity;

  HappyBeansBankHandler(HappyBeansBankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(final Message msg) {
    switch (msg.what) {
      case 1:
        activity.showChargeResult();
        break;
    }
  }
}
