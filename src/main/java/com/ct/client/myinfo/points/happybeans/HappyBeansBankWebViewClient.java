/*
 * Drives the activity's WebView. Link navigation is swallowed, page start and finish are only
 * logged, and a load error stops the view, clears it and shows a failure toast.
 */
package com.ct.client.myinfo.points.happybeans;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ct.client.common.Logger;

class HappyBeansBankWebViewClient extends WebViewClient {
	final HappyBeansBankActivity activity;
	
	HappyBeansBankWebViewClient(HappyBeansBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true for every URL tells the WebView the load was handled, so tapping a link
		// loads nothing.
		return true;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.log("", "WidgetProductDetailWebview onPageStarted");
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
		Logger.log("", "WidgetProductDetailWebview onPageFinished");

	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		// Loading stops before the view is cleared, so the failed page's content is not left on
		// screen under the toast.
		view.stopLoading();
		view.clearView();
		view.loadUrl("");
		Toast.makeText(activity.activity2, "页面加载失败！", Toast.LENGTH_LONG).show();
	}

}
