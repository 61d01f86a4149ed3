/*
 * Opens CommWebkitActivity titled "交互式webview" at a fixed page URL, with the boolean extra
 * "isShare" set to true.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.webview.CommWebkitActivity;

class OpenPurchaseWebviewAction implements TestActivity.ClickAction {

	OpenPurchaseWebviewAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent intent = new Intent(activity.context, CommWebkitActivity.class);
		intent.putExtra("TITLE", "交互式webview");// 标题
		intent.putExtra("URL", "http://203.0.113.85:9125/web_purchaseactivity/fullScroll/index.html");
		// Put as a boolean, so the receiver must read it with getBooleanExtra to see true.
		intent.putExtra("isShare", true);// 是否分享
		// Started from the activity itself.
		activity.startActivity(intent);
	}
}
