/*
 * Stops the web view's current load, loads the help page bundled in the app assets instead, and
 * hides the progress layout.
 */
package com.ct.client.supercall;

import android.view.View;

// 重载异常url运行回调
class HelpReloadRunnable implements Runnable {
	final VirtualNoHelpActivity activity;
	HelpReloadRunnable(VirtualNoHelpActivity activity) { this.activity = activity; }

	@Override
	public void run() {
		activity.webView.stopLoading();
		activity.webView.loadUrl("file:///android_asset/virtualno/help.htm");
		activity.progressLayout.setVisibility(View.GONE);
	}
}
