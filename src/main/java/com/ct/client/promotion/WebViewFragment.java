/*
 * Builds a JavaScript-enabled web view in onCreateView and loads dataSource.value into it.
 * setDataSource must therefore be called before the view is created.
 */
package com.ct.client.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页页面：显示 dataSource.value 的链接（广告 linkType 2、5），链接内的跳转留在本页。
 */
public class WebViewFragment extends BasePromotionFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient set, the WebView follows links itself rather than passing
		// them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(dataSource.value);
		return webView;
	}
}
