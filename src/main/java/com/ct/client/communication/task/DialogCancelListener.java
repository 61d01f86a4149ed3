/*
 * Cancels the owning task with interruption when its loading dialog is cancelled, as by the back
 * key, then runs the task's optional cancel listener.
 */
package com.ct.client.communication.task;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final BaseRequestTask task;

	DialogCancelListener(BaseRequestTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Once cancelled, AsyncTask skips onPostExecute, so onTaskFinished and the result callback
		// do not run.
		task.cancel(true);
		if (task.cancelCallback != null) {
			task.cancelCallback.onClick();
		}
	}
}
