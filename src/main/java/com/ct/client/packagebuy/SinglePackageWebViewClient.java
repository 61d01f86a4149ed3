/*
 * Ties the activity's webLoadingBar to the WebView's page loads: the bar is shown when a page
 * starts loading and hidden once it finishes.
 */
package com.ct.client.packagebuy;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SinglePackageWebViewClient extends WebViewClient {
    final SinglePackageInfoActivity activity;

    SinglePackageWebViewClient(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The super calls keep WebViewClient's default handling before the bar is toggled.
        super.onPageFinished(view, url);
        activity.webLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.webLoadingBar.setVisibility(View.VISIBLE);
    }
}
