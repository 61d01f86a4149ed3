/*
 * Opens an online customer-service page for the logged-in user. onCreate finishes at once without
 * login; otherwise it runs an area-code task for the user's phone number with no loading
 * indicator, passing the results to ServiceAreaCallback. loadService builds a time-stamped address
 * carrying a short digest token and loads it into the WebView. onDestroy sets the finished flag
 * and destroys the WebView.
 */
package com.ct.client;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ct.client.common.CommonUtils;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.CustServiceAreaCodeTask;

public class OnlineServiceActivity extends MyActivity {

	private WebView webView;

	View progressLayout;
	
	boolean finished = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_online_service);
		progressLayout = findViewById(R.id.ll_progress);

		this.webView = (WebView) findViewById(R.id.webview);
		
		// The return is needed because finish() does not stop onCreate, so without it the task
		// would still start.
		if (!checkLogin()) {
			finish();
			return;
		}
		
		CustServiceAreaCodeTask task = new CustServiceAreaCodeTask(activity);
		task.setPhoneNumber(MyApplication.userInfo.phoneNumber);
		task.setShowLoading(false);
		task.setCallback(new ServiceAreaCallback(this));

		task.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		finished = true;
		if (webView != null) {
			webView.destroy();
		}
	}
	
	/**
	 * The second argument reaches buildUrl as the number that fills the uan parameter and seeds
	 * the token.
	 */
	final void loadService(String cid, String areaCode) {
		String destUrl = buildUrl(cid, areaCode);
		
		if (destUrl == null) {
			showShortToast("系统繁忙，请稍后再试");
			finish();
			return;
		}
		
		WebSettings ws = this.webView.getSettings();
		if (ws!= null) {
			ws.setJavaScriptEnabled(true);
		}
		
		this.webView.setScrollbarFadingEnabled(false);
		this.webView.setHorizontalFadingEdgeEnabled(false);
		this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.loadUrl(destUrl);
		this.webView.setWebViewClient(new ServiceWebViewClient(this));
	}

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

	/**
	 * Digests the number, a fixed string and the timestamp, then keeps the last 10 characters of
	 * the digest. Any exception, including a digest shorter than 10 characters, yields an empty
	 * token.
	 */
	private String buildToken(String phoneNum, String t) {
		try {
			String domain = "SECRET_SALT_PLACEHOLDER";
			String tmp = phoneNum+domain+t;
			
			String now = CommonUtils.digest(tmp);
			
			return now.substring(now.length()-10, now.length());
		} catch (Exception e) {
			return "";
		}
	}
	
	private String buildUrl(String cid, String phoneNum) {
		// The same t string feeds both the token and the t query parameter, so the two always
		// carry the same timestamp.
		String t = "" + System.currentTimeMillis();
		String cf = "1";
		String k = buildToken(phoneNum, t);
		return String.format("http://im.provider.example/cw/?cid=%s&uan=%s&k=%s&t=%s&cf=%s", cid, phoneNum, k, t, cf);
	}
}
