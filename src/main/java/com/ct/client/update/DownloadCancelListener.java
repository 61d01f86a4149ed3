/*
 * Cancels the wrapped DownloadTask by calling cancel(true) whenever the dialog it is attached to
 * is cancelled.
 */
package com.ct.client.update;

import android.content.DialogInterface;

/**
 * 对话框取消时取消下载任务
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final DownloadTask downloadTask;

    DownloadCancelListener(final DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        downloadTask.cancel(true);
    }

}
