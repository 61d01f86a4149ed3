/*
 * Keeps navigation inside the offer detail web view by loading each clicked link itself.
 */
package com.ct.client.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links open inside the same web view.
 */
class DetailWebViewClient extends WebViewClient {
	final YouHuiDetailActivity activity;

	DetailWebViewClient(YouHuiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the web view the URL is already handled.
		return true;
	}
}
