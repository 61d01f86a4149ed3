package com.ct.client.supercall;

/**
 * Opens the call log panel as the advance menu's active entry once the menus are registered.
 */
class DelayedShowRunnable implements Runnable {
	final CallLogActivity activity;
	final CallLogPanel panel;

	DelayedShowRunnable(CallLogActivity activity, CallLogPanel panel) {
		this.activity = activity;
		this.panel = panel;
	}

	@Override
	public void run() {
		PopupManager.getInstance(activity).showItem(activity.advanceButton, panel);
	}
}
