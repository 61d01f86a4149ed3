/*
 * Handles a save from the date selector opened by the add-first button by sending the new birthday
 * and name with the activity's current reminder code.
 */
package com.ct.client.birthremind;

class AddFirstCallback implements EditCallback {
  final ToolbarClickListener parent;
  
  AddFirstCallback(ToolbarClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onSaved(LunarDate newDate, String newName) {
    parent.activity.sendWish(parent.activity.remindTime.code, newDate, newName);
  }

  @Override
  public void onDismissed() {
  }
}
