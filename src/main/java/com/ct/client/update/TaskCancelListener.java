/*
 * Cancels a VersionCheckTask, interrupting it, when its loading dialog is cancelled.
 */
package com.ct.client.update;

import android.content.DialogInterface;

/**
 * 更新取消
 * 
 */
class TaskCancelListener implements DialogInterface.OnCancelListener {
	final UpdateChecker.VersionCheckTask task;
	
	TaskCancelListener(UpdateChecker.VersionCheckTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
