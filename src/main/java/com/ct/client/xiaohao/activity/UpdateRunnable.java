/*
 * Runnable that triggers a full refresh of the compose activity when run.
 */
package com.ct.client.xiaohao.activity;

class UpdateRunnable implements Runnable {
	private final ComposeMessageActivity activity;
	UpdateRunnable(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.refreshAll();
	}
}
