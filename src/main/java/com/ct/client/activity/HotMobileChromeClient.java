package com.ct.client.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the progress bar, which is hidden once it is loaded.
 */
class HotMobileChromeClient extends WebChromeClient {
	final HotMobileActivity activity;

	HotMobileChromeClient(HotMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
	}
}
