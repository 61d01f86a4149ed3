/*
 * Shows the product-info activity's webLoading view while a page loads in the WebView and hides it
 * once loading finishes; in both callbacks the superclass handler runs first.
 */
package com.ct.client.phoneshop;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 手机详情页面加载回调
 */
class MobileWebViewClient extends WebViewClient {

    final PhoneShopMobileInfoActivity activity;

    MobileWebViewClient(final PhoneShopMobileInfoActivity a) {
        activity = a;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webLoading.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.webLoading.setVisibility(View.VISIBLE);
    }
}
