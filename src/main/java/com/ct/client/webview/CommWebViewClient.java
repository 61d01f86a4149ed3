/*
 * Tracks page loads for the host activity, showing the progress view while a page loads and
 * showing the close button only when there is history to go back to.
 */
package com.ct.client.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommWebViewClient extends WebViewClient {

	final CommWebkitActivity activity;

	CommWebViewClient(CommWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressView.setVisibility(View.GONE);
		((CommWebkitActivity) activity).closeButton.setVisibility(view.canGoBack() ? View.VISIBLE
				: View.INVISIBLE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (activity.backMarker != null && url.contains(activity.backMarker)) {
			activity.finish();
			return true;
		}
		return false;
	}

}
