/*
 * Web view client for the product detail widget. It stops tapped links from loading, logs when a
 * page starts and finishes, and on a load error blanks the view and shows a failure toast.
 */
package com.ct.client.promotion.comm;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ct.client.common.Logger;

class ProductDetailWebViewClient extends WebViewClient{
	final WidgetProductDetailWebview webview;
	ProductDetailWebViewClient(WidgetProductDetailWebview ref){
		this.webview = ref;
	}
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells WebView that the URL has been handled. Nothing loads it, so tapped
		// links do not navigate.
		return true;
	}  
    
    public void onPageStarted(WebView view, String url, Bitmap favicon) {  
        super.onPageStarted(view, url, favicon);
        Logger.log("", "WidgetProductDetailWebview onPageStarted");
    }  
      
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.log("", "WidgetProductDetailWebview onPageFinished");
    }  
      
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The view is stopped and cleared before the toast, so WebView's own error page is not
        // left on screen.
        view.stopLoading();
        view.clearView();
        view.loadUrl("");
        Toast.makeText(webview.context, "页面加载失败！", Toast.LENGTH_LONG).show();
    }
}
