/*
 * Shows the webkit activity's progress layout while a page loads and hides it when loading
 * finishes.
 */
package com.ct.client.phoneshop;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载回调
 */
class ProgressWebViewClient extends WebViewClient {

    final CommPhoneShopWebkitActivity activity;

    ProgressWebViewClient(final CommPhoneShopWebkitActivity a) {
        activity = a;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView web, String url) {
        web.loadUrl(url);
        return true;
    }
}
