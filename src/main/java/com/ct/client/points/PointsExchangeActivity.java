/*
 * Shows a points-exchange web page in a WebView with JavaScript and zoom enabled. JavaScript
 * confirm prompts are shown as a native AlertDialog, and the back key steps through the page's
 * history before it leaves the screen.
 */
package com.ct.client.points;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

public class PointsExchangeActivity extends MyActivity {
	private WebView webView;
	View progressView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_exchange);
		progressView = findViewById(R.id.ll_progress);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		
		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(new ExchangeChromeClient());
		webView.loadUrl("https://points.example/wap/");
		webView.setWebViewClient(new ExchangeWebViewClient(PointsExchangeActivity.this));
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back goes to the previous page. Only when there is no
		// history left does the default handling close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



	final class ExchangeChromeClient extends WebChromeClient {
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {

			// One cancel listener handles both the negative button and dialog cancellation, such
			// as back or an outside touch, so the JsResult reaches the same handler either way.
			// Returning true tells the WebView that this code shows the prompt instead of the
			// default dialog.
			ConfirmCancelListener cancel = new ConfirmCancelListener(this, result);
			AlertDialog.Builder b = new AlertDialog.Builder(PointsExchangeActivity.this.context).setTitle("App Titler")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new ConfirmOkListener(this, result))
					.setNegativeButton(android.R.string.cancel, cancel)
					.setOnCancelListener(cancel);
			b.create().show();

			return true;
		}
	}

}
