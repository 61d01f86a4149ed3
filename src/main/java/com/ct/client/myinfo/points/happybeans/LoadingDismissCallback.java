/*
 * Action callback that dismisses the owning fragment's loadingDialog when the dialog reports its
 * action.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.widget.callback.ActionCallback;

class LoadingDismissCallback implements ActionCallback {
  final ExpenseListFragment owner;

  LoadingDismissCallback(ExpenseListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCallback() {
    owner.loadingDialog.dismiss();
  }
}
