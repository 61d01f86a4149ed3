/*
 * Shows an online payment page, taken from the EXTERN intent extra, in a WebView with JavaScript
 * and zoom controls enabled. It installs the same CtclientJS bridge without a call listener and
 * reloads any URL the bridge saved through goLink when the activity resumes. Back walks WebView
 * history before leaving, and page confirm() calls are shown as native dialogs.
 */
package com.ct.client.webview;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;

public class OnlinePaymentActivity extends MyActivity {

	private WebView webView;
	View progressView;
	/**
	 * Shared with the bridge, and goLink stores the page URL here.
	 */
	protected JavaScriptInterface.JsOutput jsOutput = new JavaScriptInterface.JsOutput();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_payment);
		String url = getIntent().getStringExtra("EXTERN");

		progressView = findViewById(R.id.ll_progress);
		webView = (WebView) findViewById(R.id.webview);

		PaymentChromeClient chromeClient = new PaymentChromeClient();

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebChromeClient(chromeClient);
		// No OnJsCalledListener is set, so share() from the page skips the cancel step.
		JavaScriptInterface jsi = new JavaScriptInterface(activity, jsOutput);
		webView.addJavascriptInterface(jsi, "CtclientJS");

		webView.loadUrl(url);
		Logger.e(logTag, "url:" + url);

		webView.setWebViewClient(new OnlinePaymentWebViewClient(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loads the saved URL once and then clears it.
		if (!Toolkits.isEmptyString(jsOutput.url)) {
			webView.loadUrl(jsOutput.url);
			jsOutput.url = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final class PaymentChromeClient extends WebChromeClient {

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			// The same listener serves the cancel button and dialog dismissal, and returning true
			// means the app shows the dialog itself.
			OnlinePaymentCancelClickListener cancel = new OnlinePaymentCancelClickListener(this, result);
			new AlertDialog.Builder(activity).setTitle("App Titler").setMessage(message)
					.setPositiveButton(android.R.string.ok, new OnlinePaymentConfirmClickListener(this, result))
					.setNegativeButton(android.R.string.cancel, cancel)
					.setOnCancelListener(cancel)
					.create().show();
			return true;
		}
	}
}
