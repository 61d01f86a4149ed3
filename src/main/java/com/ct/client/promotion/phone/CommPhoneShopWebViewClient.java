/*
 * Keeps link navigation inside the webkit activity's WebView and toggles that activity's progress
 * view. The view is shown when a page starts and hidden when it finishes, so the activity must
 * assign progressView before any page loads.
 */
package com.ct.client.promotion.phone;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommPhoneShopWebViewClient extends WebViewClient {

    final CommPhoneShopWebkitActivity activity;

    CommPhoneShopWebViewClient(CommPhoneShopWebkitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads each clicked URL in this same WebView, and returning true tells WebView the
        // navigation was handled here.
        view.loadUrl(url);
        return true;
    }

}
