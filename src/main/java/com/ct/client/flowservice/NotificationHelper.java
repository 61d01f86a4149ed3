/*
 * Posts and removes one status-bar notification through the system NotificationManager, using the
 * fixed id 20000 so each new message replaces the earlier one and cancelNotification removes it.
 * showNotification checks the enabled flag and skips null or empty text, then buildNotification
 * fills a legacy Notification whose tap opens FlowServiceActivity with a NOTIFICATION extra.
 * queryFlowState casts the stored context to FlowService, so it only works when the helper was
 * built with that service.
 */
package com.ct.client.flowservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ct.client.R;

public class NotificationHelper {
	private boolean enabled=true;
	private Context context;
	private NotificationManager notificationManager;
	
	public NotificationHelper(Context context) {
		this.context=context;
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);	
	}
	
	public void showNotification(String tickerText) {
		if(!enabled) return;
	    if (tickerText!=null && !tickerText.equals("")) {
	    	Notification notification=buildNotification(tickerText);
	        notificationManager.notify(20000, notification);
	    }
	}
	
	/** 由所属的FlowService查询流量提醒状态 */
	public void queryFlowState() {
		((FlowService) context).queryFlowState();
	}

	public void cancelNotification() {
		notificationManager.cancel(20000);
	}

	@SuppressWarnings("deprecation")
	private Notification buildNotification(String tickerText) {
		Intent notificationIntent = new Intent(context, FlowServiceActivity.class);
		notificationIntent.putExtra("NOTIFICATION", true);	
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
    	Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.icon_48;
		notification.tickerText = tickerText;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.vibrate = new long[] {};
		// Plain assignment replaces any earlier flags, and FLAG_AUTO_CANCEL removes the
		// notification once it is tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, context.getString(R.string.app_name), tickerText, contentIntent);
		return notification;
	}
}
