// Stand-in for the JPush SDK: holds how a push notification would look; the stand-in shows none.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
	public int statusBarDrawable;
	public int notificationFlags;
	public int notificationDefaults;
	final Context context;

	public BasicPushNotificationBuilder(Context context) {
		this.context = context;
	}
}
