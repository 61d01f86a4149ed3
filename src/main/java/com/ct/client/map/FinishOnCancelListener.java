/*
 * Closes the owning LocationListActivity when a dialog is cancelled, so backing out of the dialog
 * also leaves this screen.
 */
package com.ct.client.map;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final LocationListActivity activity;

    FinishOnCancelListener(final LocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
