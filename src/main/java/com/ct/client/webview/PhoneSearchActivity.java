/*
 * Opens a fixed phone-lookup page in the common web activity, ignoring intent extras and showing
 * its own loading text.
 */
package com.ct.client.webview;

import android.os.Bundle;

public class PhoneSearchActivity extends CommWebkitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		footerText.setText("玩命查询热线电话列表,请稍候...");
	}

	@Override
	protected void initArguments() {
		title = "电话速查";
		url = "http://service.carrier.example:9092/commonTelephone/pages/commontelephone_index.html";
		backMarker = "type=back_to_app";
		titleBarVisible = true;
	}

	@Override
	protected void loadPage() {
		webView.loadUrl(url);
	}

}
