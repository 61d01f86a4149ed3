/*
 * Variant of the common web activity that requires login before building its views, always enables
 * sharing, and hands the URL to DynamicUrlManager instead of loading it directly. The back key
 * steps through WebView history first and otherwise falls to the parent's handling, which closes
 * the activity.
 */
package com.ct.client.common.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ct.client.common.Logger;

public class OnlineBusinessWebkitActivity extends CommWebkitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		// Finishing here skips all view setup, including loadUrl.
		if (!checkLogin()) {
			finish();
		} else {
			super.initViews();
		}
	}

	@Override
	protected void readIntentExtras() {
		title = this.getIntent().getStringExtra("TITLE");
		url = this.getIntent().getStringExtra("URL");
		Logger.debug("Request", "before:"+url);
		titleBarVisible = this.getIntent().getBooleanExtra("ISTITLEBARVISIBLE", true);
		// Forced on regardless of any "isShare" extra.
		shareEnabled = true;
	}
	
	@Override
	protected void loadUrl() {
		new DynamicUrlManager(this, url, webView);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(webView!=null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
