/*
 * Shows a payment page in a WebView, loading the address from the launching intent's "EXTERN"
 * extra with JavaScript and zoom enabled. JavaScript confirm() prompts become native OK/Cancel
 * dialogs, page events go to PaymentWebViewClient, and the back key steps through the page history
 * before leaving.
 */
package com.ct.client;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ct.client.common.MyActivity;

public class OnlinePaymentActivity extends MyActivity {

	private WebView webView;

	View progressLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_online_payment);
		String url = getIntent().getStringExtra("EXTERN");

		progressLayout = findViewById(R.id.ll_progress);

		this.webView = (WebView) findViewById(R.id.webview);

		WebSettings ws = this.webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(true);
		this.webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.setWebChromeClient(new PaymentChromeClient());
		this.webView.loadUrl(url);

		this.webView.setWebViewClient(new PaymentWebViewClient(this));
	}

	/**
	 * Turns confirm() into a native dialog and returns true so the WebView waits on this JsResult.
	 * The result is passed to both listeners, and the cancel listener also handles dialog
	 * cancellation.
	 */
	final class PaymentChromeClient extends WebChromeClient {
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			PaymentCancelListener cancel = new PaymentCancelListener(this, result);
			new AlertDialog.Builder(context).setTitle("App Titler").setMessage(message).setPositiveButton(android.R.string.ok, new PaymentConfirmListener(this, result)).setNegativeButton(android.R.string.cancel, cancel).setOnCancelListener(cancel).create().show();
			return true;
		};
	}

	/**
	 * Back navigates WebView history first and falls through to the superclass only when no
	 * earlier page exists.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
