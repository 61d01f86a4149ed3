/*
 * Bound to a BaseTask's progress dialog. Cancelling the dialog interrupts the task and then runs
 * the task's cancel callback.
 */
package com.ct.client.communication.task;

import android.content.DialogInterface;

/* 对话框取消监听 */
class CancelTaskListener implements DialogInterface.OnCancelListener {
	final BaseTask task;

	CancelTaskListener(BaseTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
		if (task.cancelListener != null) {
			task.cancelListener.onClick();
		}
	}

}
