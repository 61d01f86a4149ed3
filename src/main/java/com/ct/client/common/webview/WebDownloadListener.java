package com.ct.client.common.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link from the page to the system, which picks the app that fetches it.
 */
class WebDownloadListener implements DownloadListener {

	final WebViewConfigurator configurator;

	WebDownloadListener(WebViewConfigurator configurator) {
		this.configurator = configurator;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		configurator.activity.startActivity(intent);
	}
}
