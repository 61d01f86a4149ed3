/*
 * Copies each page title reported through WebViewConfigurator onto the activity with setTitle.
 */
package com.ct.client.common.webview;

class TitleBridge implements WebViewConfigurator.TitleListener {

	final CommWebkitActivity activity;

	TitleBridge(CommWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleReceived(String title) {
		activity.setTitle(title);
	}
}
