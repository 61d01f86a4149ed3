/*
 * Web view client for the points item detail page. It blocks navigation, logs when a page starts
 * and finishes, and on a load error stops the load, clears the view and shows a long failure
 * toast.
 */
package com.ct.client.points;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ct.client.common.Logger;

/**
 * WebView控件监听（商品详情）
 */
class PointInfoWebViewClient extends WebViewClient {
	final PointInfoActivity activity;

	PointInfoWebViewClient(PointInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Links inside the detail text are not followed in this view.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView that the app has handled the URL, so nothing is loaded.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.debug("", "PointInfo webview onPageStarted");
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.debug("", "PointInfo webview onPageFinished");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The load is stopped and the view cleared before the toast, so the WebView does not keep
		// showing its own error page.
		view.stopLoading();
		view.clearView();
		view.loadUrl("");
		Toast.makeText(activity, "页面加载失败！", Toast.LENGTH_LONG).show();
	}
}
