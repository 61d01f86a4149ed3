/*
 * Guards the service web view. Each page start arms a 10-second hideProgressTask, which is
 * cancelled when the page finishes. The first load error removes the timer and loads the bundled
 * service page.
 */
package com.ct.client.supercall;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceWebViewClient extends WebViewClient {
	final VirtualNoServiceActivity activity;

	ServiceWebViewClient(VirtualNoServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.handler.removeCallbacks(activity.hideProgressTask);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		// The pending task is removed before posting, so only one timer runs per page start.
		activity.handler.removeCallbacks(activity.hideProgressTask);
		activity.handler.postDelayed(activity.hideProgressTask, 10 * 1000);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// 首次加载失败时改用本地页面
		if (activity.loadCount == 0) {
			// Incrementing loadCount makes the fallback a one-time step; errors after it are
			// ignored.
			activity.loadCount++;
			activity.handler.removeCallbacks(activity.hideProgressTask);
			activity.webView
					.loadUrl("file:///android_asset/virtualno/service.htm");
		}
	}
}
