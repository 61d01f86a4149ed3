/*
 * A help screen that loads a web page in a WebView with JavaScript, database and DOM storage
 * turned on. The settings button is hidden. Page events and downloads go to HelpWebViewClient and
 * HelpDownloadListener, which get this activity. Those helpers can use the package-visible
 * loadCount, handler and reloadTask.
 */
package com.ct.client.supercall;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.widget.TitleBar;

public class VirtualNoHelpActivity extends MyActivity {

	// 帮助界面url
	private final static String HELP_URL = "https://portal.example/pages/wapclient/help.html?phonenum="
			+ MyApplication.userInfo.phoneNumber;

	protected WebView webView;
	protected Button settingButton;
	protected TitleBar titleBar;
	protected View progressLayout;
	/**
	 * Not changed in this class; it is state for the helper classes that get this activity.
	 */
	int loadCount = 0;
	Handler handler = new Handler();
	Runnable reloadTask = new HelpReloadRunnable(this);

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_comm_webkit);

		progressLayout = findViewById(R.id.ll_progress);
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
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.setDownloadListener(new HelpDownloadListener(this));

		// 加载url
		Logger.d("Request", HELP_URL);
		webView.loadUrl(HELP_URL);
	}


}
