/*
 * Web client for the shop screen that hides the activity's loading bar each time a page finishes
 * loading.
 */
package com.ct.client.selfservice.flowservice;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FlowShopWebViewClient extends WebViewClient {
	final FlowShopActivity activity;

	FlowShopWebViewClient(FlowShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingBar.setVisibility(View.GONE);
	}
	
}
