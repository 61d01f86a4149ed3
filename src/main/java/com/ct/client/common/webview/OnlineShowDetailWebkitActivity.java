/*
 * Shows an online business detail page whose address carries balance and account placeholders, as
 * well as phone type, version, channel and possibly a ticket. readIntentExtras collects the title,
 * the URL and seven balance and account values from the intent, and loadUrl substitutes them into
 * url. When "$ticket$" remains after that, a ticket request runs and ShowDetailCallback finishes
 * the address and loads the page.
 */
package com.ct.client.common.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ct.client.common.Logger;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.SingleTask;

/**
 * 在线业务详细页面，TITLE  URL
 */
public class OnlineShowDetailWebkitActivity extends CommWebkitActivity {
	private String yeBalance;
	private String llAccount;
	private String llBalance;
	private String yyBalance;
	private String yyAccount;
	private String dxAccount;
	private String dxBalance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failed login check closes the screen before the QR mask is shown.
		if (!checkLogin()) {
			finish();
			return;
		}
		MaskHelper.showQrMask(activity);
	}

	@Override
	protected void readIntentExtras() {
		title = getIntent().getStringExtra(("TITLE"));
		url = getIntent().getStringExtra(("URL"));
		yeBalance = getIntent().getStringExtra(("yebalance"));
		llAccount = getIntent().getStringExtra(("llacc"));
		llBalance = getIntent().getStringExtra(("llbalance"));
		yyBalance = getIntent().getStringExtra(("yybalance"));
		yyAccount = getIntent().getStringExtra(("yyacc"));
		dxAccount = getIntent().getStringExtra(("dxacc"));
		dxBalance = getIntent().getStringExtra(("dxbalance"));
		Logger.d("Request", "before:" + url);
		titleBarVisible = (getIntent().getBooleanExtra(("ISTITLEBARVISIBLE"), true));
		// Sharing is turned off for these pages whatever the intent says.
		shareEnabled = false;
	}

	@Override
	protected void loadUrl() {
		Logger.d("Request", "loadUrl");
		// Each balance or account placeholder is filled with its extra, or removed when the extra
		// is empty; for example "$llacc$" with no llacc extra becomes an empty string.
		replacePlaceholder("yebalance", yeBalance);
		replacePlaceholder("llacc", llAccount);
		replacePlaceholder("llbalance", llBalance);
		replacePlaceholder("yybalance", yyBalance);
		replacePlaceholder("yyacc", yyAccount);
		replacePlaceholder("dxacc", dxAccount);
		replacePlaceholder("dxbalance", dxBalance);

		//设备信息
		if (!StringUtils.isEmpty(MyApplication.commManager.phoneType.toString())) {
			url = url.replace("$phonetype$", MyApplication.commManager.phoneType.toString());
		} else {
			showShortToast("服务器忙，请稍后再试");
			finish();
			return;
		}
		//版本号
		if (null != AppInfo2.getVersionName(activity)) {
			url = url.replace("$version$", AppInfo2.getVersionName(activity));
		} else {
			showShortToast("服务器忙，请稍后再试");
			finish();
			return;
		}
		//渠道号，固定值android
		url = url.replace("$channel$", "android");

		// 地址中需要票据时先请求票据
		if (url.contains("$ticket$")) {
			showDownloadShare();
			return;
		}
		Logger.d("Request", "after:" + url);
		webView.loadUrl(url);
	}

	private void showDownloadShare() {
		SingleTask dynamicTask = new SingleTask(this);
		dynamicTask.setCallback(new ShowDetailCallback(this));
		dynamicTask.start();
	}

	/**
	 * 捕获按下返回键的动作，如果当前的webview可以返回会返回上文的
	 * 页面，如果不可以再返回将会事件传递给下层
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through page history first; the key reaches the base activity only when there
		// is no history.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {

			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 对地址中的占位符进行替换，值为空时替换为空串
	 */
	private void replacePlaceholder(String placeholder, String value) {
		if (!StringUtils.isEmpty(value)) {
			url = url.replace("$" + placeholder + "$", value);
		} else {
			url = url.replace("$" + placeholder + "$", "");
		}
	}
}
