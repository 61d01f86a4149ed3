/*
 * Runnable that applies one flag to the compose activity, first to the send button's text and then
 * to its conditional refresh.
 */
package com.ct.client.xiaohao.activity;

class DelayedUpdateRunnable implements Runnable {
	private final ComposeMessageActivity activity;
	private final boolean flag;
	DelayedUpdateRunnable(ComposeMessageActivity activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}
	@Override
	public void run() {
		activity.setSendButtonText(flag);
		activity.refreshIfNeeded(flag);
	}
}
