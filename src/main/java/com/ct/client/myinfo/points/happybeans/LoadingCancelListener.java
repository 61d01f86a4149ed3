/*
 * Cancel listener for the fragment's loading dialog; on cancel it dismisses that dialog through
 * the owner's loadingDialog field.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.DialogInterface;

class LoadingCancelListener implements android.content.DialogInterface.OnCancelListener {
  final ExpenseListFragment owner;

  LoadingCancelListener(ExpenseListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(final DialogInterface dialog) {
    owner.loadingDialog.dismiss();
  }
}
