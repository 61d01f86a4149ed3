package com.ct.client.kefu.share;

import android.content.Context;

/**
 * Shows the share panel on the handler's thread.
 */
class ShowRunnable implements Runnable {

	final OnekeyShare share;
	final Context context;

	ShowRunnable(OnekeyShare share, Context context) {
		this.share = share;
		this.context = context;
	}

	@Override
	public void run() {
		share.showNow(context);
	}
}
