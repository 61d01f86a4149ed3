// Stand-in for ShareSDK: keeps the application context, hands out share targets by name and
// records logged events. It contacts no server.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;
import cn.sharesdk.yixin.moments.YixinMoments;

public class ShareSDK {
	static Context context;
	static final List<String> events = new ArrayList<String>();
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
	/** The other targets the app offers, by name, with the client app each one needs. */
	private static final Map<String, String> CLIENTS = new HashMap<String, String>();
	static {
		CLIENTS.put("QZone", "com.tencent.mobileqq");
		CLIENTS.put("SinaWeibo", "com.sina.weibo");
	}

	/**
	 * This only keeps the application context that Platform.isValid needs for its package lookups;
	 * before this call, every target that needs a client app reports that client as not installed.
	 */
	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static void stopSDK(Context ctx) {
		context = null;
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			if (Wechat.NAME.equals(name)) {
				platform = new Wechat();
			} else if (QQ.NAME.equals(name)) {
				platform = new QQ();
			} else if (Yixin.NAME.equals(name)) {
				platform = new Yixin();
			} else if (WechatMoments.NAME.equals(name)) {
				platform = new WechatMoments();
			} else if (YixinMoments.NAME.equals(name)) {
				platform = new YixinMoments();
			} else if (ShortMessage.NAME.equals(name)) {
				platform = new ShortMessage();
			} else if (CLIENTS.containsKey(name)) {
				platform = new Platform(name, CLIENTS.get(name));
			} else {
				return null;
			}
			platforms.put(name, platform);
		}
		return platform;
	}

	public static void logDemoEvent(int type, Platform platform) {
		events.add(type + ":" + (platform == null ? null : platform.getName()));
	}
}
