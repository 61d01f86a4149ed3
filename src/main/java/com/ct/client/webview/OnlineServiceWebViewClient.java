/*
 * Keeps online service page navigation inside this web view and shows the activity's progress view
 * while a page loads, hiding it when loading ends.
 */
package com.ct.client.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在线营业 WebViewClient
 */
class OnlineServiceWebViewClient extends WebViewClient {
	final OnlineServiceActivity activity;

	OnlineServiceWebViewClient(OnlineServiceActivity serviceactivity) {
		super();
		activity = serviceactivity;
	}

	@Override
	public void onPageFinished(WebView webview, String s) {
		super.onPageFinished(webview, s);
		activity.progressView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		super.onPageStarted(webview, s, bitmap);
		activity.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		// Loading the link here and returning true stops the system from handing it to an outside
		// browser.
		webview.loadUrl(s);
		return true;
	}
}
