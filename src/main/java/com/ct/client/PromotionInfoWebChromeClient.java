/*
 * Hides the page-load progress bar once the WebView reports progress of 100 or more; nothing here
 * makes it visible again.
 */
package com.ct.client;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class PromotionInfoWebChromeClient extends WebChromeClient {

	final PromotionInfoActivity activity;
	final ProgressBar progressBar;

	PromotionInfoWebChromeClient(PromotionInfoActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress >= 100) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
