/*
 * Runnable that closes the compose activity by calling finish on it when run.
 */
package com.ct.client.xiaohao.activity;

class FinishRunnable implements Runnable {
	private final ComposeMessageActivity activity;
	FinishRunnable(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.finish();
	}
}
