/*
 * Uses the same progress handling as CommWebViewClient, for OnlinePaymentActivity, and adds a link
 * override.
 */
package com.ct.client;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在线支付：页面加载时显示进度，所有链接都在本页内打开。
 */
class PaymentWebViewClient extends WebViewClient {
	final OnlinePaymentActivity activity;

	PaymentWebViewClient(OnlinePaymentActivity activity) {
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
		// Loading the URL in this view and returning true keeps the system from handing the link
		// elsewhere; each followed link fires onPageStarted again and shows the progress layout.
		view.loadUrl(url);
		return true;
	}
}
