/*
 * Opens an online service page for a logged-in user. onCreate runs a ListItemAdapterC request for
 * the phone number and hands its result to OnlineServiceCallback. loadServiceUrl then builds a
 * signed URL from the cid and uan values and loads it. Without a login the activity finishes at
 * once.
 */
package com.ct.client.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.ListItemAdapterC;

public class OnlineServiceActivity extends MyActivity {

	private WebView webView;
	View progressView;
	/**
	 * Becomes true once onDestroy has run.
	 */
	boolean finished = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_service);
		progressView = findViewById(R.id.ll_progress);
		webView = (WebView) findViewById(R.id.webview);

		if (!checkLogin()) {
			finish();
		} else {
			ListItemAdapterC adapterC = new ListItemAdapterC(activity);
			adapterC.setPhoneNbr(MyApplication.communicationManager.phoneNumber);
			adapterC.setShowDialog(false);
			adapterC.setResultListener(new OnlineServiceCallback(this));
			adapterC.execute();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		finished = true;
		if (webView != null) {
			webView.destroy();
		}
	}
	
	final void loadServiceUrl(String cid, String uan) {
		String url = buildServiceUrl(cid, uan);
		if(url ==null){
			showShortToast(getResources().getString(R.string.system_busy));
			finish();
		}else{
			// JavaScript is enabled only when the settings object is present.
			WebSettings webSettings = webView.getSettings();
			if (webSettings != null) {
				webSettings.setJavaScriptEnabled(true);
			}
			webView.setScrollbarFadingEnabled(false);
			webView.setHorizontalFadingEdgeEnabled(false);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.loadUrl(url);
			webView.setWebViewClient(new OnlineServiceWebViewClient(this));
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

	// 取摘要的后10位作为签名，出错时返回空串
	private String signCredential(String uan, String timestamp) {
		// The digest input is uan, a fixed string and the timestamp; a digest shorter than 10
		// characters, or any other failure, yields the empty string.
		String pwd = "";
		try {
			String digest = Toolkits.digestString(uan + "SIGN_SALT_PLACEHOLDER" + timestamp);
			pwd = digest.substring(digest.length() - 10, digest.length());
		} catch (Exception ex) {
		}
		return pwd;
	}

	private String buildServiceUrl(String cid, String uan) {
		// The same timestamp string goes into both the signature and the t parameter. The format
		// slots take cid, uan, signature, timestamp and "1", in that order.
		String timestamp = "" + System.currentTimeMillis();
		String urlfmt = "http://im.carrier.example/cw/?cid=%s&uan=%s&k=%s&t=%s&cf=%s";
		String url = String.format(urlfmt, cid, uan, signCredential(uan, timestamp), timestamp, "1");
		return url;
	}

}
