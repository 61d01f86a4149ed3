/*
 * Handles the positive button of the cancel-number confirmation dialog: it dismisses the dialog,
 * then asks the fragment to cancel the number.
 */
package com.ct.client.xiaohao.settings;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final CancelNumberFragment fragment;

    ConfirmCancelListener(CancelNumberFragment cancelNumberFragment) {
        this.fragment = cancelNumberFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before the request starts, so it is already gone when any
        // loading UI appears.
        dialogInterface.dismiss();
        this.fragment.cancelNumber();
    }
}
