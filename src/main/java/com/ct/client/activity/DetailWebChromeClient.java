package com.ct.client.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the offer page's loading progress in the progress bar, which is hidden once it is loaded.
 */
class DetailWebChromeClient extends WebChromeClient {
	final YouHuiDetailActivity activity;

	DetailWebChromeClient(YouHuiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
	}
}
