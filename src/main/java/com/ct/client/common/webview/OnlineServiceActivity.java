/*
 * Opens a customer-service web page for a logged-in user, and finishes at once without a login.
 * Otherwise onCreate starts an area-code lookup task whose callback holds this activity.
 * loadService takes a city code and a phone number, builds a URL carrying them with a timestamp
 * and a signature, and loads it into a configured WebView. The destroyed flag is set during
 * teardown, so code holding this activity can tell whether it is still alive.
 */
package com.ct.client.common.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.task.CustServiceAreaCodeTask;
import com.ct.client.widget.ProgressView;

public class OnlineServiceActivity extends MyActivity {
	private WebView webView;
	private ProgressView progressView;
	boolean destroyed = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_service);

		progressView = (ProgressView) this.findViewById(R.id.commwebkit_webview_pr);
		progressView.setProgressDrawable(this.getResources().getDrawable(
				R.drawable.commwebkit_webview_progressbar));
		
		webView = (WebView) this.findViewById(R.id.webview);
		
		if (!checkLogin()) {
			finish();
		} else {
			CustServiceAreaCodeTask task = new CustServiceAreaCodeTask(activity);
			task.setPhoneNumber(MyApplication.userInfo.phoneNumber);
			task.setShowLoading(false);
			task.setCallback(new CustServiceCallback(this));
			task.start();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Set after super.onDestroy, and the WebView is destroyed after the flag is set.
		this.destroyed = true;
		
		if (webView != null) {
			webView.destroy();
		}
	}

	void loadService(String cityCode, String phoneNumber) {
		String url = buildServiceUrl(cityCode, phoneNumber);
		if (url == null) {
			showShortToast(getResources().getString(R.string.system_busy));
			finish();
		} else {
			new WebViewConfigurator(webView, progressView, activity);
			webView.loadUrl(url);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();

				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private String sign(String uan, String time){
		String key = "<SIGN_KEY>";
		String result = "";
		try {
			String text = uan + key + time;
			String signedText = CodecUtil.digest(text);
			// The signature is the last 10 characters of the digest of number, key and timestamp;
			// any exception leaves it empty.
			result = signedText.substring(signedText.length()-10, signedText.length());
		} catch (Exception e) {
		}
		return result;
	}
	
	private String buildServiceUrl(String cid, String uan) {
		String url = "http://im.example/cw/?cid=%s&uan=%s&k=%s&t=%s&cf=%s";
		// Timestamp in ms, used both as the t parameter and inside the signature, so both come
		// from this one value.
		String currentTime = "" + System.currentTimeMillis();
		String signedUan = sign(uan, currentTime);
		String cf = "1";
		
		return String.format(url, cid, uan, signedUan, currentTime, cf);
	}

}
