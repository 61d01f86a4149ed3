/*
 * Confirm button handler of the reminder dialog. It reports the adapter's current remindTime and
 * this row's birthday id to the remind listener, if one is set.
 */
package com.ct.client.birthremind;

import android.view.View;

class RemindConfirmListener implements View.OnClickListener {
  final ItemClickListener parent;

  RemindConfirmListener(ItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View view) {
    if (parent.adapter.remindListener != null) {
      parent.adapter.remindListener.onRemindTypeChanged(parent.adapter.remindTime, parent.item.mBirthdayId);
    }
    // The dialog is dismissed even when no listener is set.
    parent.adapter.remindDialog.dismiss();
  }
}
