/*
 * WebViewClient for the sign-in screen's web content. It blocks link navigation, logs when a page
 * starts and finishes loading, and on a load error stops loading, blanks the view and shows a long
 * toast.
 */
package com.ct.client.myinfo;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ct.client.common.Logger;

/**
 * WebView控件监听
 *
 */
class SignInWebViewClient extends WebViewClient {
	final MySignInActivity activity;
	SignInWebViewClient(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the URL was handled by the app; since nothing else
		// happens here, tapped links do not navigate.
		return true;
	}

	/**
	 * 网页loading
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.debug("", "WidgetProductDetailWebview onPageStarted");
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		Logger.debug("", "WidgetProductDetailWebview onPageFinished");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The failed page is stopped, cleared and replaced with an empty load before the failure
		// toast appears.
		view.stopLoading();
		view.clearView();
		view.loadUrl("");

		Toast.makeText(activity.context, "页面加载失败！", Toast.LENGTH_LONG).show();
	};
}
