/*
 * After each page load, refreshes the activity's share button when it has no shareTitlebar, and
 * shows the close button only while the WebView has history to go back to.
 */
package com.ct.client.common.webview;

import android.view.View;
import android.webkit.WebView;

class PageFinishedBridge implements WebViewConfigurator.PageFinishedListener {

	final CommWebkitActivity activity;

	PageFinishedBridge(CommWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if ((((CommWebkitActivity) activity).shareTitlebar == null)) {
			activity.updateShareButton(view, url);
		}
		((CommWebkitActivity) activity).closeButton.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
	}
}
