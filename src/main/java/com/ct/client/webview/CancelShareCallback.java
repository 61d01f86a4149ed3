/*
 * Cancels the share fallback: when a page reaches the share bridge, it removes the activity's
 * pending shareRunnable from its handler.
 */
package com.ct.client.webview;

/**
 * 分享回调
 * 
 */
class CancelShareCallback implements
		JavaScriptInterface.OnJsCalledListener {
	final CommWebkitActivity activity;

	CancelShareCallback(CommWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCalled() {
		((CommWebkitActivity) activity).handler
				.removeCallbacks(((CommWebkitActivity) activity).shareRunnable);
	}

}
