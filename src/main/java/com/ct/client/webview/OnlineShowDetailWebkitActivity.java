/*
 * Loads a detail page whose URL carries balance and account placeholders. initArguments reads
 * seven values from the intent, and loadPage swaps each into its $name$ slot. It then fills phone
 * type, version and channel before loading directly or through a ticket request. A missing phone
 * type or version shows a busy message and closes the activity without loading.
 */
package com.ct.client.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ct.client.common.Logger;
import com.ct.client.common.MaskManager;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.SingleTask;

public class OnlineShowDetailWebkitActivity extends CommWebkitActivity {

	private String llBalance;
	private String yyBalance;

	private String dxBalance;

	private String llAccount;
	private String yyAccount;
	private String dxAccount;
	private String yeBalance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!checkLogin()) {
			finish();
		} else {
			// The mask is shown only for a logged-in user.
			MaskManager.showQrqmMask(activity);
		}
	}

	@Override
	protected void initArguments() {
		title = getIntent().getStringExtra("TITLE");
		url = getIntent().getStringExtra("URL");
		yeBalance = getIntent().getStringExtra("yebalance");
		llAccount = getIntent().getStringExtra("llacc");
		llBalance = getIntent().getStringExtra("llbalance");
		yyBalance = getIntent().getStringExtra("yybalance");
		yyAccount = getIntent().getStringExtra("yyacc");
		dxAccount = getIntent().getStringExtra("dxacc");
		dxBalance = getIntent().getStringExtra("dxbalance");
		Logger.d("Request", "before:" + url);
		titleBarVisible = getIntent().getBooleanExtra("ISTITLEBARVISIBLE", true);
		shareEnabled = false;
	}

	@Override
	protected void loadPage() {
		Logger.d("Request", "loadUrl");
		replaceParam("yebalance", yeBalance);
		replaceParam("llacc", llAccount);
		replaceParam("llbalance", llBalance);
		replaceParam("yybalance", yyBalance);

		replaceParam("yyacc", yyAccount);
		replaceParam("dxacc", dxAccount);
		replaceParam("dxbalance", dxBalance);
		// An empty phone type text stops here with a busy toast, finish and a return before any
		// load.
		if (!Toolkits.isEmptyString(MyApplication.communicationManager.phoneType.toString())) {
			url = url.replace("$phonetype$", MyApplication.communicationManager.phoneType.toString());
		} else {
			showShortToast("服务器忙，请稍后再试");
			finish();
			return;
		}

		if (Toolkits.getVersionCodeName(activity) != null) {
			url = url.replace("$version$", Toolkits.getVersionCodeName(activity));
		} else {
			showShortToast("服务器忙，请稍后再试");
			finish();
			return;
		}

		url = url.replace("$channel$", "android");

		// A URL with a ticket placeholder is not loaded here; the ticket request with
		// OnlineShowDetailCallback takes over.
		if (url.contains("$ticket$")) {
			requestTicket();
		} else {
			Logger.d("Request", "after:" + url);
			webView.loadUrl(url);
		}
	}

	private void requestTicket() {
		SingleTask singleTask = new SingleTask(this);
		singleTask.setCallback(new OnlineShowDetailCallback(this));
		singleTask.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode != KeyEvent.KEYCODE_BACK) || webView == null || !webView.canGoBack()) {
			return super.onKeyDown(keyCode, event);
		}
		webView.goBack();
		return true;
	}

	/**
	 * An empty or null value removes the placeholder instead of leaving it. For example, param
	 * "llacc" with null turns "a=$llacc$" into "a=".
	 */
	private void replaceParam(String param, String replace) {
		if (!Toolkits.isEmptyString(replace)) {
			url = url.replace("$" + param + "$", replace);
		} else {
			url = url.replace("$" + param + "$", "");
		}
	}
}
