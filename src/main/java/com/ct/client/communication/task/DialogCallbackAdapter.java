/*
 * Turns the loading dialog's action callback into a cancel of the owning task, interrupting its
 * thread, then runs the task's optional cancel listener.
 */
package com.ct.client.communication.task;

import com.ct.client.widget.callback.ActionCallback;

class DialogCallbackAdapter implements ActionCallback {
	final BaseRequestTask task;

	DialogCallbackAdapter(BaseRequestTask task) {
		this.task = task;
	}

	@Override
	public void onCallback() {
		task.cancel(true);
		if (task.cancelCallback != null) {
			task.cancelCallback.onClick();
		}
	}
}
