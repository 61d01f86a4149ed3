/*
 * A WebViewClient whose only job is toggling CommWebkitActivity's progressLayout; link handling is
 * left to the base class.
 */
package com.ct.client;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The progress layout shows while a page loads.
 */
class CommWebViewClient extends WebViewClient {
	final CommWebkitActivity activity;

	CommWebViewClient(CommWebkitActivity activity) {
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
		// GONE rather than INVISIBLE stops the layout from taking space once the page has loaded.
		activity.progressLayout.setVisibility(View.GONE);
	}
}
