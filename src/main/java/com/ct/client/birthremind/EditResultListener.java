/*
 * Adapter edit listener that hands the new date, the edited friend item and the new name to the
 * activity's updateBirthday.
 */
package com.ct.client.birthremind;

import com.ct.client.communication.response.model.BrQryFriendItem;

class EditResultListener implements BirthRemindAdapter.EditListener {
  final BirthRemindActivity activity;
  
  EditResultListener(BirthRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onEditResult(LunarDate newDate, BrQryFriendItem item,
      String newName) {
    activity.updateBirthday(newDate, item, newName);
  }
}
