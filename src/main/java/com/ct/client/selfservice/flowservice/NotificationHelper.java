/*
 * Posts and removes one status-bar notification for the flow service, with sound, vibration and a
 * tap target that opens FlowServiceActivity. showNotification and cancelNotification share one id,
 * so a new message replaces the previous one and cancel clears whichever is showing. The
 * constructor's context supplies the notification service, and it must be a FlowService for
 * queryFlowState to work.
 */
package com.ct.client.selfservice.flowservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zentarel.client.R;

public class NotificationHelper{
    private Context context;

    private NotificationManager notificationManager;
    private boolean enabled = true;

    public NotificationHelper(Context context) {
        this.context = context;

        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(String info) {
        // Null or empty text posts nothing and leaves any earlier notification in place.
        if (!enabled || info == null || (info != null && info.equals(""))) return;
        Notification notification = buildNotification(info);
        int uniqueId = 20000;
        notificationManager.notify(uniqueId, notification);

    }

    /** 由所属的FlowService查询流量提醒状态 */
    public void queryFlowState() {
        ((FlowService) context).queryFlowState();
    }

    public void cancelNotification() {
        int uniqueId = 20000;
        notificationManager.cancel(uniqueId);
    }

    private Notification buildNotification(String info) {
        Intent contentIntent = new Intent(context, FlowServiceActivity.class).putExtra("NOTIFICATION",
                true);
        // Request code 0 and no flags; the intent carries NOTIFICATION=true to the activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                contentIntent, 0);

        // Build notification details.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.icon = R.drawable.icon_48;
        notification.tickerText = info;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The pattern alternates off and on in milliseconds: wait 0, vibrate 100, pause 200,
        // vibrate 300.
        notification.vibrate = new long[] { 0, 100, 200, 300 };
        // The assignment replaces any flags, leaving only auto-cancel, so tapping the notification
        // removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context,
                context.getString(R.string.app_name), info, pendingIntent);

        return notification;
    }
}
