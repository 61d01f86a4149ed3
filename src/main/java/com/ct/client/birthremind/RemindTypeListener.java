/*
 * Adapter remind listener that forwards a confirmed reminder choice and its birthday id to the
 * activity's updateRemindTime.
 */
package com.ct.client.birthremind;

import com.ct.client.communication.CardAndRegionConfig;

class RemindTypeListener implements BirthRemindAdapter.RemindListener {
  final BirthRemindActivity activity;
  
  RemindTypeListener(BirthRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRemindTypeChanged(CardAndRegionConfig.BirthdayReminder remindType,
      String birthdayId) {
    activity.updateRemindTime(remindType, birthdayId);
  }
}
