/*
 * Keeps payment page navigation inside this web view and shows the activity's progress view while
 * a page loads, hiding it once loading finishes.
 */
package com.ct.client.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在线支付 WebViewClient
 */
class OnlinePaymentWebViewClient extends WebViewClient {
	final OnlinePaymentActivity activity;

	OnlinePaymentWebViewClient(OnlinePaymentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap icon) {
		super.onPageStarted(view, url, icon);
		activity.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link here and returning true stops the system from handing it to an outside
		// browser.
		view.loadUrl(url);
		return true;
	}
}
