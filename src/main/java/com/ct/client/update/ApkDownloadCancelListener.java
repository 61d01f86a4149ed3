/*
 * Cancels the given ApkDownloadTask when its dialog is cancelled, passing true so that a running
 * background thread may be interrupted.
 */
package com.ct.client.update;

import android.content.DialogInterface;

class ApkDownloadCancelListener implements DialogInterface.OnCancelListener {
    final ApkDownloadTask task;

    ApkDownloadCancelListener(final ApkDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
