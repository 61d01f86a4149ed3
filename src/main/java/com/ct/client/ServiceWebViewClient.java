/*
 * Drives the owning activity's progress layout from WebView page events: it is shown when a page
 * starts and hidden when it finishes.
 */
package com.ct.client;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the progress layout while a page loads and keeps every link inside the WebView.
 */
class ServiceWebViewClient extends WebViewClient {
	/**
	 * Activity whose progressLayout is toggled.
	 */
	final OnlineServiceActivity activity;

	ServiceWebViewClient(OnlineServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation in this WebView, and the new
		// load starts the progress cycle again.
		view.loadUrl(url);
		return true;
	}
}
