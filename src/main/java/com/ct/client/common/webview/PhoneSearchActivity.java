/*
 * Shows a fixed phone directory page with a visible title bar, taking nothing from the intent, and
 * loads the address as is with no placeholder filling.
 */
package com.ct.client.common.webview;

import android.os.Bundle;

/**
 * 电话速查
 *
 */
public class PhoneSearchActivity extends CommWebkitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void readIntentExtras() {
		title = "电话速查";
		url = "http://phonebook.example:9092/commonTelephone/pages/commontelephone_index.html";
		backToAppParam = "type=back_to_app";
		titleBarVisible = true;
	}

	@Override
	protected void loadUrl() {
		webView.loadUrl(url);
	}
}
