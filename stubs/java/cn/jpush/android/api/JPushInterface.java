// Stand-in for the JPush SDK: the push service. It accepts init, alias, tags and notification
// builders and keeps them, reports each alias/tag request as accepted (code 0), and delivers no
// push by itself: there is no push server, so none of the broadcasts below is ever sent.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	static Context context;
	static boolean debugMode;
	static boolean resumed;
	static String alias;
	static Set<String> tags = new LinkedHashSet<String>();
	static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static void onResume(Context ctx) {
		resumed = true;
	}

	public static void onPause(Context ctx) {
		resumed = false;
	}

	public static void setTags(Context ctx, Set<String> newTags, TagAliasCallback callback) {
		tags = new LinkedHashSet<String>(newTags);
		if (callback != null) {
			// The callback runs at once, on the caller's thread, always with code 0, whereas JPush
			// answers later, after its server replies, and may report a failure code.
			callback.gotResult(0, null, tags);
		}
	}

	public static void setAlias(Context ctx, String newAlias, TagAliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
		builders.put(id, builder);
	}
}
