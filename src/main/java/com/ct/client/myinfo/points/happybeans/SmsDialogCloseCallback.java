/*
 * Close callback for the SMS-sent dialog; when invoked it dismisses the owner's current
 * cardSendDialog.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.widget.callback.ActionCallback;

class SmsDialogCloseCallback implements ActionCallback {
  final ExpenseListFragment owner;

  SmsDialogCloseCallback(ExpenseListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCallback() {
    owner.cardSendDialog.dismiss();
  }
}
