/*
 * Shows the page named by the "jumpURL" extra in an in-app WebView with JavaScript enabled and
 * caching off. A chrome client and a web client, each given this activity, are attached. The
 * WebView cache is cleared when the activity is destroyed.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 *@className：HotMobileActivity
 */
public class HotMobileActivity extends BaseActivity {

	private WebView webView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hot_mobile);
		setPage(R.layout.hot_mobile, PageId.HotMobileActivity);
		TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
		topLayout.setTitle(getResources().getString(
				R.string.hotmobileactivity_title));
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.web_view);
		String url = getIntent().getStringExtra("jumpURL");
		// A null or empty extra skips loadUrl, which leaves the WebView blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}

		webView.setWebChromeClient(new HotMobileChromeClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);// 不使用缓存
		webView.setWebViewClient(new HotMobileWebClient(this));

	}

	@Override
	protected void onDestroy() {
		// clearCache(true) also deletes the on-disk cache files; it runs before super.onDestroy
		// while the view is still usable.
		webView.clearCache(true);
		super.onDestroy();
	}

}
