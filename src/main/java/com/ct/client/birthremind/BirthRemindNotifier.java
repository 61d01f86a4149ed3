/*
 * Posts a status-bar notification for a birthday reminder, with sound, vibration and auto-cancel.
 * Tapping it sends a broadcast to StarterReceiver carrying the contact name and the type
 * "birthremind". notifyBirthday skips the call when disabled or when the message is empty, records
 * the id and only then builds the notification, because buildNotification reads lastNotifyId.
 */
package com.ct.client.birthremind;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zentarel.client.R;
import com.ct.client.push.StarterReceiver;

/**
 * 生日提醒信息通知栏提示类
 * 
 * @ClassName: BirthRemindNotifier
 * 
 */
public class BirthRemindNotifier {
    private NotificationManager notificationManager;
    private Context context;
    /**
     * Written by notifyBirthday just before buildNotification reads it for the PendingIntent
     * request code.
     */
    private int lastNotifyId = 0;
    private boolean enabled = true;

    public BirthRemindNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 提示生日消息。
     * 
     * @param alertContent
     *            生日提醒的消息详细内容。
     * @param notifyId
     *            通知栏中本条提示的id。
     */
    public void notifyBirthday(String alertContent, int notifyId, String name) {
        if (!enabled) {
            return;
        }
        // A null or empty message posts nothing.
        if (alertContent == null || alertContent.equals("")) {
            return;
        }
        lastNotifyId = notifyId;
        Notification notification = buildNotification(alertContent, name);
        // Ids are offset by 10000, so reminder 5 appears as notification 10005; posting the same
        // notifyId again replaces the earlier entry.
        notificationManager.notify(notifyId + 10000, notification);
    }

    private Notification buildNotification(String info, String name) {
        Notification notification = new Notification();
        Intent startIntent = new Intent(context, StarterReceiver.class);
        // 点击通知栏中条目时用户自定义的消息内容，用于用户标识一条通知。
        startIntent.putExtra("name", name);
        startIntent.putExtra("type", "birthremind");
        // The request code is the notification's id (notifyId + 10000), apart from the push
        // notices' 0. An existing PendingIntent with the same code gets the current extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context,
                lastNotifyId + 10000, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.when = System.currentTimeMillis();
        notification.icon = R.drawable.icon_48;
        notification.tickerText = info;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.vibrate = new long[] { 0, 100, 200, 300 };
        // This is an assignment, not an OR, so FLAG_AUTO_CANCEL is the only flag set and the entry
        // disappears once tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context,
                context.getString(R.string.app_name), info, contentIntent);
        return notification;
    }
}
