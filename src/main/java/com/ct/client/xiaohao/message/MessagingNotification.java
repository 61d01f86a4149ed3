/*
 * Only ever cancels notifications. Each check counts matching rows in the message table through
 * the content resolver and withdraws its notification when none are left. updateNotifications runs
 * the unread check first, then the failed check.
 */
package com.ct.client.xiaohao.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.ct.client.xiaohao.model.XiaohaoContract.TextTable;
import com.ct.client.xiaohao.model.XiaohaoContract.TextTable.TextColumn;

/**
 * 小号短信的通知：新短信通知（id 789）和发送失败通知（id 531）。
 */
public class MessagingNotification {

	public static final int NEW_MESSAGE_NOTIFICATION_ID = 789;
	public static final int FAILED_NOTIFICATION_ID = 531;
	/** 由发送失败通知打开界面时 intent 带的标记 */
	public static final String EXTRA_UNDELIVERED = "undelivered_flag";

	public static boolean isNotificationIntent(Intent intent) {
		// A null intent or a missing extra both give false.
		return intent != null && intent.getBooleanExtra(EXTRA_UNDELIVERED, false);
	}

	public static void cancelNotification(Context context, int notificationId) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(notificationId);
	}

	public static void updateNotifications(Context context, boolean isNew, boolean isStatusMessage) {
		updateNewMessageNotification(context);
		updateFailedNotification(context, isNew, isStatusMessage);
	}

	/**
	 * 没有未读短信时撤下新短信通知。
	 */
	public static void updateNewMessageNotification(Context context) {
		// The selection is "<read column>=0", so any single unread row keeps the notification up.
		if (count(context, TextColumn.READ.getColumnName() + "=0") == 0) {
			cancelNotification(context, NEW_MESSAGE_NOTIFICATION_ID);
		}
	}

	/**
	 * 没有发送失败的短信（type 5）时撤下失败通知。
	 */
	public static void updateFailedNotification(Context context, boolean isNew, boolean noisy) {
		if (count(context, TextColumn.TYPE.getColumnName() + "=5") == 0) {
			cancelNotification(context, FAILED_NOTIFICATION_ID);
		}
	}

	/**
	 * Fetches only the id column and counts the rows. A null cursor counts as zero, which leads
	 * the caller to cancel. The cursor is closed even if getCount throws.
	 */
	private static int count(Context context, String selection) {
		Cursor cursor = context.getContentResolver().query(TextTable.CONTENT_URI3,
				new String[] { TextColumn.ID.getColumnName() }, selection, null, null);
		if (cursor == null) {
			return 0;
		}
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}
}
