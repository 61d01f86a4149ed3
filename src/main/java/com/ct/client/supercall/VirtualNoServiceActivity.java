/*
 * A screen that shows the service agreement web page. A progress bar tracks loading and hides at
 * 100 percent. onServiceOk ends the screen with a result for the caller. Page events and downloads
 * go to ServiceWebViewClient and ServiceDownloadListener, which get this activity along with its
 * package-visible loadCount, handler and hideProgressTask.
 */
package com.ct.client.supercall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.widget.ProgressView;
import com.ct.client.widget.TitleBar;

public class VirtualNoServiceActivity extends MyActivity {

	/**
	 * Built once at class load with the phone number from that moment, so MyApplication.userInfo
	 * must be set before this class is first used.
	 */
	private static final String SERVICE_URL = "https://portal.example/pages/wapclient/serviceAgreement.html?phonenum="
			+ MyApplication.userInfo.phoneNumber;

	/**
	 * The web view.
	 */
	protected WebView webView;

	protected TitleBar titleBar;

	protected Button settingButton;
	private ProgressView progressView;

	/**
	 * Not changed in this class; it is state for the helper classes.
	 */
	int loadCount = 0;
	Handler handler = new Handler();
	Runnable hideProgressTask = new ServiceReloadRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_virtualno_service);
		progressView = (ProgressView) findViewById(R.id.commwebkit_webview_pr);
		progressView.setProgressDrawable(getResources().getDrawable(
				R.drawable.commwebkit_webview_progressbar));
		webView = (WebView) findViewById(R.id.webview);
		settingButton = (Button) findViewById(R.id.btn_setting);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		// 无设置按钮
		settingButton.setVisibility(View.GONE);
		titleBar.setTitle("");

		// 设置Web View
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setScrollbarFadingEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.setWebViewClient(new ServiceWebViewClient(this));
		webView.setDownloadListener(new ServiceDownloadListener(this));

		// 加载url
		webView.loadUrl(SERVICE_URL);
	}

	/**
	 * Public with a single View parameter, the signature Android needs for a layout onClick
	 * handler. The caller gets RESULT_OK and a "type" extra of "service" before the screen closes.
	 */
	public void onServiceOk(View view) {
		Intent i = new Intent();
		i.putExtra("type", "service");
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * Once progress reaches 100 the bar is hidden, and nothing in this class makes it visible
	 * again for later loads.
	 */
	private void updateProgress(int progress) {
		progressView.setProgress(progress);
		if (progress == 100) {
			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * Forwards the WebView's loading progress, 0 to 100, to updateProgress.
	 */
	final class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView webView, int progress) {
			super.onProgressChanged(webView, progress);
			updateProgress(progress);
		}
	}
}
