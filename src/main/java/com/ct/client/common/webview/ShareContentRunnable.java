/*
 * Calls onShare on the given AppShareContent when run, so a share can be started wherever a
 * Runnable is accepted.
 */
package com.ct.client.common.webview;

import com.ct.client.common.AppShareContent;

class ShareContentRunnable implements Runnable {

	final JavaScriptInterface jsInterface;
	final AppShareContent shareContent;

	ShareContentRunnable(JavaScriptInterface jsInterface, AppShareContent shareContent) {
		this.jsInterface = jsInterface;
		this.shareContent = shareContent;
	}

	@Override
	public void run() {
		shareContent.onShare();
	}
}
