/*
 * Drives the help web view. progressLayout is shown while a page loads. A 10-second reloadTask is
 * armed at each page start and removed when the page finishes. The first load error switches to
 * the bundled help page.
 */
package com.ct.client.supercall;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
	final VirtualNoHelpActivity activity;

	HelpWebViewClient(VirtualNoHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.setVisibility(View.GONE);
		activity.handler.removeCallbacks(activity.reloadTask);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressLayout.setVisibility(View.VISIBLE);

		// Removing before posting keeps at most one pending reloadTask, even when pages start
		// repeatedly.
		activity.handler.removeCallbacks(activity.reloadTask);
		activity.handler.postDelayed(activity.reloadTask, 10 * 1000);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// loadCount stops at 1, so the fallback happens only once; an error on the local page is
		// then ignored.
		if (activity.loadCount == 0) {
			activity.loadCount++;
			activity.progressLayout.setVisibility(View.GONE);
			// The timer is removed before the local page is loaded; otherwise it would fire 10
			// seconds later.
			activity.handler.removeCallbacks(activity.reloadTask);
			activity.webView.loadUrl("file:///android_asset/virtualno/help.htm");
		}
	}
}
