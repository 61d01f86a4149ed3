/*
 * Handles a dialog button that only dismisses the dialog; it never calls the fragment it holds.
 */
package com.ct.client.xiaohao.settings;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final CancelNumberFragment fragment;

    DismissListener(CancelNumberFragment cancelNumberFragment) {
        this.fragment = cancelNumberFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
