/*
 * Keeps the buy screen's webLoadingBar visible from each page start in the embedded web view until
 * that page finishes.
 */
package com.ct.client.supercall;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BuyWebViewClient extends WebViewClient {
	final BuyVirtualNumberActivity activity;

	BuyWebViewClient(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The base class is called first, then the bar is hidden.
		super.onPageFinished(view, url);
		activity.webLoadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.webLoadingBar.setVisibility(View.VISIBLE);
	}
}
