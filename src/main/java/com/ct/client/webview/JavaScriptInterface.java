/*
 * Exposes native actions to web pages: opening native screens, closing the activity, dialing,
 * texting and sharing. goLink writes the current page URL into the shared JsOutput so the host can
 * reload it on resume. share first calls the OnJsCalledListener, then fills placeholders in the
 * link and hands a ShareHelper to the UI thread.
 */
package com.ct.client.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ct.client.common.MyApplication;
import com.ct.client.common.ShareHelper;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.CommonLinkItem;

public class JavaScriptInterface {

	private Activity mContext;
	private JsOutput mOutput;
	private static final String URL_TENCENT = "http://t.cn/RPaOIqa";
	private static final String URL_COMMON = "http://promo.carrier.example/xiazai";
	private OnJsCalledListener mOnJsCalled = null;

	/**
	 * Time of the last share call, used to drop calls that come less than one second apart.
	 */
	private long mLastPressTime = 0;

	public static interface OnJsCalledListener {
		void onCalled();
	}

	public JavaScriptInterface(Activity context, JsOutput output) {
		this.mContext = context;
		this.mOutput = output;
	}

	public void setOnJsCalled(OnJsCalledListener onCalled) {
		this.mOnJsCalled = onCalled;
	}

	/**
	 * web页面跳转到native页面
	 * 
	 * @param linkType
	 *            类型(int)
	 * @param link
	 *            URL地址
	 * @param url
	 *            当前页面地址
	 */
	public void goLink(String linkType, String link, String url) {
		// Saved before leaving so the host activity can reload this page when it resumes.
		mOutput.url = url;
		CommonLinkItem _link = new CommonLinkItem();
		_link.setTitle("详情");
		_link.setLinkType(linkType);
		_link.setLink(link);
		_link.goTarget(mContext);
	}

	/**
	 * 退出当前界面
	 */
	public void closeWebView() {
		mContext.finish();
	}

	/**
	 * 拨打服务热线电话
	 * 
	 * @param hotline
	 *            热线号码
	 */
	public void makecall(String hotline) {
		// ACTION_DIAL opens the dialer with the number filled in, and the user still places the
		// call.
		Uri uri = Uri.parse("tel:" + hotline);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		mContext.startActivity(it);
	}

	/**
	 * 发送短信
	 * 
	 * @param recipient
	 *            收件号码
	 * @param content
	 *            短信内容
	 */
	public void sendSms(String recipient, String content) {
		Uri smsToUri = Uri.parse("smsto:" + recipient);
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		/* 设置短信内容 */
		mIntent.putExtra("sms_body", content);
		/* 发送短信 */
		mContext.startActivity(mIntent);
	}

	/**
	 * 分享功能
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param imageUrl
	 *            图标链接
	 * @param url
	 *            链接
	 */
	public void share(String title, String content, String imageUrl, String url) {
		// 取消自我产品推荐的定时器
		if (mOnJsCalled != null) {
			mOnJsCalled.onCalled();
		}
		// A missing phone number or channel id puts a fallback value in the link instead of
		// leaving the raw placeholder.
		url = replaceUrl(url, "$phonenumber$", MyApplication.communicationManager.phoneNumber, "cust");
		url = replaceUrl(url, "$ctchannel$", Toolkits.getChannelId(mContext), "channel0");
		ShareHelper helper = new ShareHelper(mContext);
		if (!Toolkits.isEmptyString(title))
			helper.title = title;
		if (!Toolkits.isEmptyString(content))
			helper.text = content;
		if (!Toolkits.isEmptyString(imageUrl)) {
			helper.url = imageUrl;
			helper.imageIsUrl = true;
		} else {
			helper.imageIsUrl = false;
			helper.setUseLocalIcon(true);
		}
		if (!Toolkits.isEmptyString(url)) {
			helper.titleUrl = url;
			helper.site = url;
		}
		helper.setOnekeyCallback(new WebShareListener(this, helper));
		long now = System.currentTimeMillis();

		// The timestamp updates on every call, even on dropped ones. For example, with calls at t,
		// t+800 ms and t+1600 ms, only the call at t shares, because each later call comes 800 ms
		// after the one before.
		if (now - mLastPressTime > 1000) {
			mContext.runOnUiThread(new JavaScriptShareRunnable(this, helper));
			mLastPressTime = now;
		} else {
			mLastPressTime = now;
		}

	}

	/**
	 * Replaces every occurrence of label with param, or with rep when param is empty, and returns
	 * a null url or one without the label unchanged. For example, "a?p=$phonenumber$" with an
	 * empty number gives "a?p=cust".
	 */
	final String replaceUrl(String url, String label, String param, String rep) {
		if (url != null) {
			if (url.contains(label)) {
				return url.replace(label, !Toolkits.isEmptyString(param) ? param : rep);
			}
		}
		return url;
	}

	static class JsOutput {
		public String url = null;

		public JsOutput() {
		}
	}
}
