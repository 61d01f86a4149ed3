/*
 * Posts a status-bar notification for a push message; tapping it broadcasts to StarterReceiver
 * with the push id and the type "push". show drops the call when disabled or when the content is
 * empty, then buildNotification assembles a legacy Notification and notify posts it. The
 * notification id and the PendingIntent request code both come from the current time in
 * milliseconds cast to int. Separate calls therefore get separate notifications and separate
 * intents rather than replacing earlier ones.
 */
package com.ct.client.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.zentarel.client.R;

public class NotificationHelper {

	private Context context;

	private NotificationManager notificationManager;

	private boolean enabled = true;

	public NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void show(String pushId, String content) {

		if (!enabled) {
			return;
		}
		// Null or empty content posts nothing, since the text serves as both the ticker and the
		// body.
		if (content == null || content.equals("")) {
			return;
		}
		Notification notification = buildNotification(pushId, content);
		notificationManager.notify((int) System.currentTimeMillis(),
				notification);
	}

	private Notification buildNotification(String pushId, String content) {
		Intent pushIntent = new Intent(context, StarterReceiver.class);
		Logger.error("MyNotification", "getNotification:" + pushId);
		pushIntent.putExtra("show_push_id", pushId);
		pushIntent.putExtra("type", "push");
		// A distinct request code keeps each notification's extras apart; FLAG_UPDATE_CURRENT
		// would overwrite the extras of any pending intent with the same code.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context,
				(int) System.currentTimeMillis(), pushIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.icon_48;
		notification.tickerText = content;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
		notification.vibrate = new long[] { 0, 100, 200, 300 };
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notification.setLatestEventInfo(this.context,
				this.context.getString(R.string.app_name), content,
				pendingIntent);
		return notification;
	}
}
