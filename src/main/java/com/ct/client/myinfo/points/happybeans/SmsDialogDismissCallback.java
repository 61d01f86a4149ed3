/*
 * Confirm-button callback for the SMS-sent dialog (我知道了); invoking it dismisses the owner's
 * current cardSendDialog.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.widget.callback.ActionCallback;

class SmsDialogDismissCallback implements ActionCallback {
  final ExpenseListFragment owner;

  SmsDialogDismissCallback(ExpenseListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCallback() {
    owner.cardSendDialog.dismiss();
  }
}
