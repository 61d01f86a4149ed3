/*
 * Back-press callback for the SMS-sent dialog; its onCancel dismisses the owner's current
 * cardSendDialog.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.widget.BaseDialog;

class SmsDialogActionListener implements BaseDialog.BaseDialogCallback {
  final ExpenseListFragment owner;

  SmsDialogActionListener(ExpenseListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel() {
    owner.cardSendDialog.dismiss();
  }
}
