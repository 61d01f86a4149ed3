/*
 * Runnable posted by CallSelectDialog that closes its dialog when the delay expires.
 */
package com.ct.client.xiaohao.dial;

class DismissRunnable implements Runnable {
	private final CallSelectDialog dialog;
	DismissRunnable(CallSelectDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void run() {
		dialog.dialog.dismiss();
	}
}
