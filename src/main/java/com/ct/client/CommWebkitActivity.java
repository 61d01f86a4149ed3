/*
 * Shows a web page in a WebView, taking the title-bar text from the launching intent's "TITLE"
 * extra and the address from its "URL" extra. onCreate turns on JavaScript and zoom, sets the
 * scrollbar style, attaches the chrome client, view client and download listener, and starts the
 * load. JavaScript confirm() prompts become native dialogs, and the back key walks the page
 * history before leaving the screen.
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
import com.ct.client.widget.TitleBar;

public class CommWebkitActivity extends MyActivity{

	private WebView webView;
	
	private TitleBar titleBar;
	
	View progressLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_comm_webkit);
		String title = getIntent().getStringExtra("TITLE");
		String url = getIntent().getStringExtra("URL");
		
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		progressLayout = findViewById(R.id.ll_progress);
		
		this.webView = (WebView) findViewById(R.id.webview);
		
		titleBar.setTitle(title);
		
		WebSettings ws = this.webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(true);
		this.webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.setWebChromeClient(new WebkitChromeClient());
		this.webView.loadUrl(url);
		
		this.webView.setWebViewClient(new CommWebViewClient(this));
		
		this.webView.setDownloadListener(new CommDownloadListener(this));
	}

	/**
	 * Answers confirm() with a native OK/Cancel dialog and returns true so the WebView treats the
	 * prompt as handled here. The JsResult goes to both listeners, and the cancel listener also
	 * serves as the dialog's cancel handler, so dismissing the dialog without a button takes the
	 * Cancel path.
	 */
	final class WebkitChromeClient extends WebChromeClient {
		@Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)  {
    		ConfirmCancelListener cancel = new ConfirmCancelListener(this,result);
    		new AlertDialog.Builder(context).setTitle("App Titler").setMessage(message).setPositiveButton(android.R.string.ok, new ConfirmOkListener(this,result)).setNegativeButton(android.R.string.cancel, cancel).setOnCancelListener(cancel).create().show();
            return true;
        };
	}
	
	/**
	 * Back steps through WebView history while an earlier page exists. Only when there is none, or
	 * the WebView is null, does the key fall through to the superclass handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 改写物理按键——返回的逻辑
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
