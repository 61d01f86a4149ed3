package com.ct.client.supercall;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link from the page to the system, which picks the app that fetches it.
 */
class HelpDownloadListener implements DownloadListener {
	final VirtualNoHelpActivity activity;

	HelpDownloadListener(VirtualNoHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
