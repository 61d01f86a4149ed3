/*
 * Finds installed apps that accept a text ACTION_SEND and keeps those whose package name plus
 * activity name starts with a rule pattern. It then launches a chosen target with text, an image
 * or both. In shareRules the first matching rule decides both whether a target is listed and what
 * it receives. For WeChat's friend-share activity an extra timeline entry is added. share falls
 * back to text only when the file is absent or invalid.
 */
package com.ct.client.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ct.client.share.ShareTarget.ShareType;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
	public Context context;
	private static String[] fileSharePackages = {
		"com.motorola.quicknote",
		"com.android.bluetooth",	//蓝牙
		"com.UCMobile",				//UC浏览器
		"com.google.zxing.client.android",//扫二维码
		"com.example.android.supportv4",
		"com.qihoo.yunpan",			//360云盘
		"com.android.email",		//邮件
		"com.qihoo.appstore",		//360助手
		"com.qq.qcloud",			//QQ云
		"com.baidu.netdisk"			//百度云

	};
	private static String[] messagingPackages = {
		"com.tencent.mm",			//微信
		"com.android.mms",			//短信
		"com.sina.weibo",			//新浪微博
		"com.netease.wb",			//网易微博
		"com.tencent.WBlog",		//腾讯微博
		"com.renren.mobile.android",//人人网
		"com.tencent.mobileqq",		//QQ
		"im.yixin",					//易信
		"com.xiaomi.channel"		//米聊
	};

	/**
	 * Each pattern is a package name, optionally followed by an activity class name. isShareable
	 * and getShareType match it with startsWith against the same concatenation, so a bare package
	 * pattern covers all of that package's activities. The two WeChat entries are distinguished by
	 * their activity suffix: "com.tencent.mm" + "…ShareImgUI" gives ONLY_TEXT, while the timeline
	 * activity gives ONLY_IMG.
	 */
	private static ShareRule[] shareRules = {
				new ShareRule("com.tencent.mm" + "com.tencent.mm.ui.tools.ShareImgUI", ShareType.ONLY_TEXT),
				new ShareRule("com.tencent.mm" + "com.tencent.mm.ui.tools.ShareToTimeLineUI", ShareType.ONLY_IMG),
				new ShareRule("com.android.mms", ShareType.ONLY_TEXT),
				new ShareRule("com.sina.weibo", ShareType.BOTH),
				new ShareRule("com.netease.wb", ShareType.BOTH),
				new ShareRule("com.tencent.WBlog", ShareType.BOTH),
				new ShareRule("com.renren.mobile.android", ShareType.BOTH),
				new ShareRule("com.tencent.mobileqq", ShareType.ONLY_TEXT),
				new ShareRule("im.yixin", ShareType.ONLY_TEXT),
				new ShareRule("com.xiaomi.channel", ShareType.ONLY_TEXT)
			};

	/**
	 * Read by getShareTargets and overwritten by every queryShareTargets call.
	 */
	public boolean timelineEnabled = true;

	public ShareHelper(Context context) {
		this.context = context;
	}

	/**
	 * Delegates using the current timelineEnabled value, which queryShareTargets writes back
	 * unchanged.
	 */
	public List<ShareTarget> getShareTargets() {
		List<ShareTarget> targets = new ArrayList<ShareTarget>();

		targets = queryShareTargets(timelineEnabled);

		return targets;
	}

	/**
	 * Stores showTimeLine in timelineEnabled, so later getShareTargets calls reuse it. Entries
	 * follow the package manager's result order, and the method returns null only when the query
	 * itself returned null.
	 */
	public List<ShareTarget> queryShareTargets(boolean showTimeLine) {
		List<ShareTarget> targets = new ArrayList<ShareTarget>();
		List<ResolveInfo> infos = null;
		PackageManager pm = context.getPackageManager();
		infos = queryShareIntents(context);
		timelineEnabled = showTimeLine;

		if (infos == null) {
			targets = null;
		} else {
			for (ResolveInfo r : infos) {
				// Skips activities that match no rule.
				if (!isShareable(r.activityInfo.packageName, r.activityInfo.name)) {
					continue;
				}

				ShareTarget target = new ShareTarget();
				target.setPackageName(r.activityInfo.packageName);
				target.setClassName(r.activityInfo.name);
				target.setLabel(r.loadLabel(pm).toString());
				target.setIcon(r.loadIcon(pm));
				targets.add(target);

				// The timeline entry reuses WeChat's package and icon, points at
				// ShareToTimeLineUI, and is inserted directly after the friend entry.
				if (timelineEnabled && r.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
					ShareTarget t = new ShareTarget();
					t.setPackageName(r.activityInfo.packageName);
					t.setClassName("com.tencent.mm.ui.tools.ShareToTimeLineUI");
					t.setLabel("好友圈");
					t.setIcon(r.loadIcon(pm));
					targets.add(t);
				}
			}
		}

		return targets;
	}

	/**
	 * Looks up the target's ShareType, then downgrades to ONLY_TEXT when the file is null or fails
	 * isValid, so no empty stream is sent. Every branch starts the activity with
	 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
	 * startActivity throws ActivityNotFoundException if the target activity no longer resolves.
	 */
	public static void share(Context context, ShareTarget target, String caption, ShareFile file) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setComponent(new ComponentName(target.getPackageName(), target.getClassName()));
		ShareType shareType = getShareType(target.getPackageName(), target.getClassName());
		Uri uri = null;

		if (file != null && file.isValid()) {
			uri = Uri.fromFile(file.file);
		} else {
			shareType = ShareType.ONLY_TEXT;
		}

		switch (shareType) {
		case ONLY_IMG:
			// The type is fixed to image/png, whatever the file's mimeType is.
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		case ONLY_TEXT:
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, caption);
			// Copies the caption into "sms_body" for messaging apps that read that extra instead
			// of EXTRA_TEXT.
			intent.putExtra("sms_body", caption);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		// Handles BOTH, which is also the result for targets that match no rule.
		default:
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.putExtra(Intent.EXTRA_TEXT, caption);
			intent.putExtra("sms_body", caption);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		}

	}

	/**
	 * Pairs a name prefix with the kind of content that matching targets receive.
	 */
	public static class ShareRule {
		private String pattern;
		private ShareType type;
		
		public ShareRule(String pattern, ShareType type) {
			this.setPattern(pattern);
			this.setType(type);
		}

		public String getPattern() {
			return pattern;
		}

		public void setPattern(String pattern) {
			this.pattern = pattern;
		}

		public ShareType getType() {
			return type;
		}

		public void setType(ShareType type) {
			this.type = type;
		}
	}

	private List<ResolveInfo> queryShareIntents(Context context) {
		List<ResolveInfo> infos = new ArrayList<ResolveInfo>();
		// Only text/plain receivers are queried, so apps that accept only images never appear in
		// the list.
		Intent intent = new Intent(android.content.Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pm = context.getPackageManager();
		infos = pm.queryIntentActivities(intent, 0);

		return infos;
	}

	private boolean isShareable(String packageName, String className) {
		boolean valid = false;
		String fullName = packageName + className;

		// The first matching rule stops the search. Any match makes the target shareable.
		for (ShareRule rule : shareRules) {
			if (fullName.startsWith(rule.getPattern())) {
				valid = true;
				break;
			}
		}

		return valid;
	}

	private static ShareType getShareType(String packageName, String className) {
		// BOTH is the default when no rule matches.
		ShareType type = ShareType.BOTH;
		String fullName = packageName + className;

		for (ShareRule rule : shareRules) {
			if (fullName.startsWith(rule.getPattern())) {
				type = rule.getType();
				break;
			}
		}

		return type;
	}
}
