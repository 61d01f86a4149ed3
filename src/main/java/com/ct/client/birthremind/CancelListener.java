/*
 * Dialog cancel listener that keeps a reference to the birthday activity but does nothing when the
 * dialog is cancelled.
 */
package com.ct.client.birthremind;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
  final BirthRemindActivity activity;
  
  CancelListener(BirthRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
  }
}
