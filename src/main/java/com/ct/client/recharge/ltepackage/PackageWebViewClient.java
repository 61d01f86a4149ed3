/*
 * Web client for the package detail page. It blocks navigation away from the loaded page and logs
 * when loading starts and finishes. On a load error it stops loading, blanks the view and shows a
 * toast.
 */
package com.ct.client.recharge.ltepackage;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ct.client.common.Logger;

class PackageWebViewClient extends WebViewClient {
	
	final  BuyLtePackageActivity activity;

	PackageWebViewClient(BuyLtePackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true handles every link request here, so the WebView never follows a clicked
		// URL.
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
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Stopping first keeps the failed load from going on before the view is cleared.
		view.stopLoading();
		view.clearView();
		view.loadUrl("");
		Toast.makeText(activity, "页面加载失败！", Toast.LENGTH_LONG).show();
	}
}
