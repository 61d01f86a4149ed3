/*
 * Cancels the HttpRequestTask whose progress dialog was cancelled, passing true so that its
 * background request thread may be interrupted.
 */
package com.ct.client.update;

import android.content.DialogInterface;

class HttpTaskCancelListener implements DialogInterface.OnCancelListener {
    final HttpHelper.HttpRequestTask task;

    HttpTaskCancelListener(HttpHelper.HttpRequestTask httpRequestTask) {
        this.task = httpRequestTask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
