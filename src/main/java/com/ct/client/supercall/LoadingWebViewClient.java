/*
 * Shows the buy screen's web loading bar while a page loads: it becomes visible when loading
 * starts and is hidden again when loading finishes.
 */
package com.ct.client.supercall;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoadingWebViewClient extends WebViewClient {

    final BuyVirtualNumberActivity activity;

    LoadingWebViewClient(BuyVirtualNumberActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass handler runs first in both callbacks, so default WebViewClient behaviour
        // is kept before the bar changes.
        super.onPageFinished(view, url);
        activity.webLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.webLoadingBar.setVisibility(View.VISIBLE);
    }
}
