/*
 * Posts and removes a single status-bar notification that shows a flow message and, when tapped,
 * opens FlowServiceActivity. show builds the notification through buildNotification and posts it
 * under the fixed id 20000. cancel removes that same id, so a newer message replaces the older one
 * rather than stacking.
 */
package com.ct.client.flowservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ct.client.R;

/**
 * 
 * @功能描述: 流量通知类
 */
public class FlowNotifier {
	private NotificationManager notificationManager;
	private Context context;
	private boolean enabled = true;

	/***
	 * 构造函数
	 */
	public FlowNotifier(Context context) {
		this.context = context;
		this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void show(String message) {
		if (!enabled) {
			return;
		}

		// Null or empty messages post nothing and leave any earlier notification in place.
		if (message != null && !message.equals("")) {
			Notification notification = buildNotification(message);
			notificationManager.notify(20000, notification);
		}
	}

	public void cancel() {
		notificationManager.cancel(20000);
	}

	@SuppressWarnings("deprecation")
	private Notification buildNotification(String message) {
		Intent intent = new Intent(context, FlowServiceActivity.class);
		// The extra marks that the activity was started from this notification.
		intent.putExtra("NOTIFICATION", true);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		// build Notification
		Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.icon_48;
		notification.tickerText = message;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
		notification.vibrate = new long[] { 0, 100, 200, 300 };
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, context.getString(R.string.app_name), message, pendingIntent);
		return notification;
	}
}
