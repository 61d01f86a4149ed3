/*
 * Wraps a share request so it can be posted and run later; running it starts the share through the
 * stored share helper.
 */
package com.ct.client.webview;

import com.ct.client.common.ShareHelper;

class JavaScriptShareRunnable implements Runnable {

	final JavaScriptInterface jsInterface;
	final ShareHelper shareData;

	JavaScriptShareRunnable(JavaScriptInterface javascriptinterface,
			ShareHelper sharehelper) {
		jsInterface = javascriptinterface;
		shareData = sharehelper;
	}

	@Override
	public void run() {
		shareData.onShare();
	}
}
