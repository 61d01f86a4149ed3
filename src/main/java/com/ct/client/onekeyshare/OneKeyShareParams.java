/*
 * Collects share content and options through setters. show then either shares straight to one
 * named platform or opens OneKeyShareView with the panel's platform names. The actual send happens
 * in share, which copies the content fields into ShareSDK ShareParams, lets an optional
 * ShareListener see them, attaches the result callback and calls the platform. When no callback
 * was set, a ResultToastCallback toasts the outcome. The platform list is filled only by
 * addPlatform or applyDefaults; show never fills it itself.
 */
package com.ct.client.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一键分享：收集分享内容，弹出平台选择面板（或静默分享到指定平台），经ShareSDK分享
 */
public class OneKeyShareParams {

	/** 未指定平台时面板列出的平台 */
	private static final String[] DEFAULT_PLATFORMS = { "Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo" };

	protected int notificationIcon;
	protected String notificationTitle;
	protected String address;
	public String title;
	public String text;
	protected String siteName;
	protected String imagePath;
	public String imageUrl;
	public String url;
	protected String titleUrl;
	public String siteUrl;
	protected String comment;
	protected String extra;
	protected boolean silent;
	protected String platform;
	protected final List<String> platforms = new ArrayList<String>();

	protected ShareListener shareListener;
	ShareCallbacks.ShareCompleteListener completeListener;
	ShareCallbacks.ShareErrorListener errorListener;
	protected PlatformActionListener callback;

	public void setNotification(int icon, String title) {
		this.notificationIcon = icon;
		this.notificationTitle = title;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	/** 网络图片地址 */
	public void setNetworkImage(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** 本地图片路径 */
	public void setLocalImage(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Writes the same field as setNetworkImage, so whichever runs last decides the image URL.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	/** true 时不弹出面板，直接分享到 setPlatform 指定的平台 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/** 在面板上再列出一个平台 */
	public void addPlatform(String name) {
		// Duplicates are skipped, so adding "QQ" twice keeps one entry.
		if (!platforms.contains(name)) {
			platforms.add(name);
		}
	}

	public void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	public void setCompleteListener(ShareCallbacks.ShareCompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	public void setErrorListener(ShareCallbacks.ShareErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/** 未指定的面板平台取默认列表 */
	public void applyDefaults() {
		// Defaults are added only to an empty list: after addPlatform("QQ"), the panel shows QQ
		// alone.
		if (platforms.isEmpty()) {
			for (String name : DEFAULT_PLATFORMS) {
				platforms.add(name);
			}
		}
	}

	/**
	 * show does not call this, so the default platforms reach the panel only if prepare or
	 * applyDefaults ran first.
	 */
	public void prepare() {
		applyDefaults();
	}

	/** 默认的分享结果回调：提示分享结果 */
	public void init() {
		callback = new ResultToastCallback();
	}

	public void show(Context context) {
		ShareSDK.initSDK(context);
		if (callback == null) {
			init();
		}
		// With a platform name set, no panel opens; if getPlatform returns null, show returns
		// without sharing or any toast.
		if (platform != null) {
			Platform target = ShareSDK.getPlatform(platform);
			if (target != null) {
				share(context, target);
			}
			return;
		}
		List<String> names = new ArrayList<String>();
		if (platform != null) {
			names.add(platform);
		}
		names.addAll(platforms);
		new OneKeyShareView(this).show(context, names);
	}

	void share(Context context, Platform target) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setTitleUrl(titleUrl);
		params.setUrl(url);
		params.setImagePath(imagePath);
		params.setImageUrl(imageUrl);
		params.setSite(siteName);
		params.setSiteUrl(siteUrl);
		// The listener gets the same params object that is shared next, so any changes it makes
		// are sent.
		if (shareListener != null) {
			shareListener.onShare(target, params);
		}
		// The toast callback is given the application context, so it does not keep the calling
		// activity.
		if (callback instanceof ResultToastCallback) {
			((ResultToastCallback) callback).context = context.getApplicationContext();
		}
		target.setPlatformActionListener(callback);
		target.share(params);
	}

	/** 提示分享结果 */
	static class ResultToastCallback implements PlatformActionListener {
		/**
		 * Stays null until share sets it.
		 */
		Context context;

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(Platform platform, int action) {
			Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
		}
	}
}
