/*
 * Hides the shop activity's progress bar after any page in its WebView finishes loading, once the
 * default WebViewClient handling has run.
 */
package com.ct.client.flowservice;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShopPageClient extends WebViewClient {
	final FlowShopActivity activity;

	ShopPageClient(final FlowShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}
}
