/*
 * Shows a promotion page in a WebView. onCreate loads the URL from the "jumpURL" extra with
 * JavaScript turned on and the cache bypassed, and installs two helper clients built with this
 * activity. onDestroy clears the WebView cache before the activity is torn down.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 ****************************************
 * @类名:YouHuiDetailActivity
 * @功能:优惠活动详情
 ****************************************
 */
public class YouHuiDetailActivity extends BaseActivity
{
	/**
	 * Not private, so code in this package that is given this activity can reach the progress bar.
	 */
	ProgressBar progressBar;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youhui_detail_3);
		TopLayout topLayout = (TopLayout) this.findViewById(R.id.top_layout);
		topLayout.setTitle(getIntent().getStringExtra("Title"));
		String jumpURL = getIntent().getStringExtra("jumpURL"); 
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		webView = (WebView) this.findViewById(R.id.web_view);
		webView.loadUrl(jumpURL);
		webView.setWebChromeClient(new DetailWebChromeClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		// LOAD_NO_CACHE fetches each resource from the network instead of using cached copies.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new DetailWebViewClient(this));
		setPage(R.layout.hot_mobile, PageId.YouHuiDetailActivity);
	}
	
	@Override
	protected void onDestroy()
	{
		// Passing true also deletes cached files on disk, not just in memory. This runs before
		// super.onDestroy, while the WebView is still usable.
		webView.clearCache(true);
		super.onDestroy();
	}
}
