/*
 * Confirm button of the points dialog: applies for the currently selected number, then dismisses
 * the dialog.
 */
package com.ct.client.supercall;

import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {

    final BuyVirtualNumberActivity activity;

    ConfirmDialogClickListener(BuyVirtualNumberActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyVirtualNo(activity.selectedNumber);
        activity.pointsDialog.dismiss();
    }
}
