/*
 * Builds and updates the download notification under id 30000, using a custom RemoteViews layout
 * with a name line and a progress bar. createNotification must run first because it creates the
 * remoteViews that the update methods change. The NotificationManager is static, so
 * cancelNotification works without an instance once any instance has been constructed. Above
 * GINGERBREAD_MR1, tapping the layout sends a click broadcast carrying BUTTON_ID, and dismissing
 * sends a delete broadcast; ClientUpdate's receiver handles both.
 */
package com.ct.client.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zentarel.client.R;

/**
 * 更新通知栏
 */
public class UpdateNotification extends Service {
	private static NotificationManager notificationManager;
	/**
	 * Must match the value that ClientUpdate's receiver switches on.
	 */
	public static final int BUTTON_ID = 10001; // 按钮ID
	private long progress = 0;
	private Context context;
	RemoteViews remoteViews;

	public UpdateNotification(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public long getProgress() {
		return progress;
	}

	public void incrementProgress() {
		progress++;
	}

	/**
	 * 显示通知栏
	 * 
	 * @param notification
	 */
	public void showNotification(final Notification notification) {
		notificationManager.notify(30000, notification);
	}

	/**
	 * 清除通知栏
	 */
	public static void cancelNotification() {
		if (notificationManager != null) {
			notificationManager.cancel(30000);
		}
	}

	/**
	 * 更新下载进度
	 * 
	 * @param name
	 * @param notification
	 * @param progress
	 */
	public void updateProgressNotification(String name, Notification notification,
			Long... progress) {
		remoteViews.setTextViewText(R.id.name, "欢go下载 "+name);
		// The maximum is fixed at 100, so progress[0] is a percentage.
		remoteViews.setProgressBar(R.id.progressbar, 100, progress[0].intValue(), false);
		// The ongoing flag keeps the notification in place while the download runs.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		showNotification(notification);
	}

	public void updatePauseState(Notification notification, Boolean enablePause) {
		// The pause text is set only where the click intent was wired in createNotification.
		if (getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			if (enablePause) {
				remoteViews.setTextViewText(R.id.name, "欢go下载已暂停，点击继续");
				// Replacing the ongoing flag lets a paused notification be dismissed, which fires
				// the delete broadcast.
				notification.flags = Notification.FLAG_AUTO_CANCEL;
			} else {
				remoteViews.setTextViewText(R.id.name, "正在下载欢go...");
				notification.flags = Notification.FLAG_ONGOING_EVENT;
			}
		}
		showNotification(notification);
	}

	/*
	 * 创建RemoteViews
	 */
	public Notification createNotification() {
		Notification notification;
		int mNotificationId = 30000;
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.icon_zt_hg, "下载欢go~", when);
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		remoteViews = new RemoteViews(context
				.getPackageName(), R.layout.view_update_progress);
		remoteViews.setTextViewText(R.id.name, "正在下载欢go...");

		notification.contentView = remoteViews;

		if (getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {

			Intent intent = new Intent(
					"com.notifications.intent.action.click");
			intent.putExtra("ButtonId", BUTTON_ID);
			// Request codes 2 and 1 keep the click and delete PendingIntents distinct;
			// FLAG_UPDATE_CURRENT refreshes the extras.
			PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context,
					2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.llPro, pendingIntent2);
		}
		notification.deleteIntent = createDeleteIntent();
		// Posted at once, so the notification shows before any progress arrives.
		notificationManager.notify(mNotificationId, notification);
		return notification;
	}

	private PendingIntent createDeleteIntent() {
		Intent deleteIntent = new Intent(
				"com.notifications.intent.action.delete");
		return PendingIntent.getBroadcast(context, 1, deleteIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
	}


	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
}
