package com.ct.client.common.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ct.client.common.Logger;

class AppWebViewClient extends WebViewClient {

	final WebViewConfigurator owner;

	AppWebViewClient(WebViewConfigurator owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		if (owner.pageListener != null) {
			owner.pageListener.onPageFinished(view, url);
		}

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.log("shouldOverrideUrlLoading, url==" + url);
		Uri uri = Uri.parse(url);
		if ("weixin".equals(uri.getScheme()) && "wap".equals(uri.getHost())) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			try {
				((Activity)view.getContext()).startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Logger.log("no activity to handle url==" + url);
			}
			// Returning true tells the WebView not to load the URL itself, even when no app could
			// take the intent.
			return true;
		} else if (owner.backToAppParam != null && url.contains(owner.backToAppParam)) {
			owner.activity.finish();
			return true;
		}
		return false;
	}

}
