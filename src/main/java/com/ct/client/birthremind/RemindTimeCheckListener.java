/*
 * Maps the radio button checked in the reminder dialog to a reminder value. That value is stored
 * in the adapter's shared remindTime, which the confirm button later sends.
 */
package com.ct.client.birthremind;

import android.widget.RadioGroup;

import com.ct.client.communication.CardAndRegionConfig;

class RemindTimeCheckListener implements RadioGroup.OnCheckedChangeListener {
  final ItemClickListener parent;
  
  RemindTimeCheckListener(ItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Ids are compared against the buttons of adapter.remindDialog on each change, so that field
    // must still hold the dialog that fired. An id matching no button, such as the -1 a cleared
    // RadioGroup reports, leaves remindTime unchanged.
    if (checkedId == parent.adapter.remindDialog.getTodayButton().getId()) {
      parent.adapter.remindTime = CardAndRegionConfig.BirthdayReminder.TODAY;
    } else if (checkedId == parent.adapter.remindDialog.getBeforeThreeButton().getId()) {
      parent.adapter.remindTime = CardAndRegionConfig.BirthdayReminder.BEFORE_THREE;
    } else if (checkedId == parent.adapter.remindDialog.getBeforeOneButton().getId()) {
      parent.adapter.remindTime = CardAndRegionConfig.BirthdayReminder.BEFORE_ONE;
    } else if (checkedId == parent.adapter.remindDialog.getBeforeFiveButton().getId()) {
      parent.adapter.remindTime = CardAndRegionConfig.BirthdayReminder.BEFORE_FIVE;
    } else if (checkedId == parent.adapter.remindDialog.getNoButton().getId()) {
      parent.adapter.remindTime = CardAndRegionConfig.BirthdayReminder.NO;
    }
  }
}
