/*
 * Fills placeholders in a page address and loads it in the given WebView, starting from the
 * constructor. Phone number, user id and version are swapped in directly. A "$ticket$" placeholder
 * first sends a ticket request, and its TicketCallback resumes at loadUrlWithLocation. When both
 * coordinate placeholders are present, that step waits for LocationReadyCallback to call
 * onLocation. The url field is rewritten in place by each step.
 */
package com.ct.client.common.webview;

import android.content.Context;
import android.webkit.WebView;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.LocationHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.SingleTask;

public class DynamicUrlManager {

	// 上下文对象
	private Context context;
	String logTag = "DymaticUrlManager";

	String url = "";

	private WebView webView;

	LocationHelper locationHelper;

	public DynamicUrlManager(Context context, String url, WebView webView) {
		this.context = context;
		// An empty address loads nothing and leaves webView unset.
		if (!StringUtils.isEmpty(url)) {
			this.url = StringUtils.formatUrl(url);
			this.webView = webView;
			applyParams();
		}
	}

	private void applyParams() {
		Logger.d(logTag, "old=" + url);

		// 手机号码
		if (null != MyApplication.commManager.phoneNumber) {
			// A null value leaves its placeholder in the address as written.
			url = url.replace("$phonenumber$", MyApplication.commManager.phoneNumber);
		}
		// 用户登录帐号
		if (null != MyApplication.commManager.userId) {
			url = url.replace("$userid$", MyApplication.commManager.userId);
		}
		// Client版本号
		if (null != AppInfo2.getVersionName(context)) {
			url = url.replace("$version$", AppInfo2.getVersionName(context));
		}

		// 地址中需要票据时先请求票据
		if (url.contains("$ticket$")) {
			fetchTicket();
			return;
		}
		loadUrlWithLocation();
	}

	private void fetchTicket() {
		SingleTask dynamicTask = new SingleTask(context);
		dynamicTask.setCallback(new TicketCallback(this));
		dynamicTask.start();
	}

	final void loadUrlWithLocation() {
		// 经纬度
		if (url.contains("$longitude$") && url.contains("$latitude$")) {
			locationHelper = new LocationHelper(context);
			locationHelper.setCallback(new LocationReadyCallback(this));
			locationHelper.requestCellLocation();
		} else {
			Logger.d("Request", "after:" + url);
			webView.loadUrl(url);
		}
	}

	final void onLocation(String longitude, String latitude) {
		Logger.d("Request", "longitude:" + longitude + "  latitude:" + latitude);
		// An empty coordinate leaves its placeholder in the address rather than inserting an empty
		// value.
		if (!StringUtils.isEmpty(longitude)) {
			url = url.replace("$longitude$", longitude);
		}
		if (!StringUtils.isEmpty(latitude)) {
			url = url.replace("$latitude$", latitude);
		}
		Logger.d("Request", "after:" + url);
		webView.loadUrl(url);
	}
}
