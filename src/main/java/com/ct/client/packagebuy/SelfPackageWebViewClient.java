/*
 * Shows the activity's progress view while a page in the web view is loading and hides it when
 * loading finishes, after the base WebViewClient has handled each event.
 */
package com.ct.client.packagebuy;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SelfPackageWebViewClient
		extends
			WebViewClient {
	final SelfPackageAndPhoneActivity activity;

	SelfPackageWebViewClient(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.webviewProgress.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.webviewProgress.setVisibility(View.VISIBLE);
	}
}
