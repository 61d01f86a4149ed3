package com.ct.client.packagebuy;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows webLoadingBar while a page loads and hides it once the page has finished.
 */
class SinglePackageWebViewClient extends WebViewClient {
    final SinglePackageInfoActivity activity;

    SinglePackageWebViewClient(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        activity.webLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView paramWebView, String paramString,
                              Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
        activity.webLoadingBar.setVisibility(View.VISIBLE);
    }
}
