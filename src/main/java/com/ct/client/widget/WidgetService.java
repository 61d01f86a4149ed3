/*
 * Runs a periodic background update: onCreate sets a repeating alarm that restarts this same
 * service, and each start runs an update on a new thread. When the public static stopRequested
 * flag is true, the next start cancels that alarm and stops the service instead.
 */
package com.ct.client.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ct.client.common.util.NetworkUtil;

public class WidgetService extends Service {

	public WidgetService() {
	}

	@Override
	public void onCreate() {
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		this.alarmManager = ((AlarmManager) getSystemService(Context.ALARM_SERVICE));
		// The alarm targets this service itself, so each firing calls onStart again; cancel in
		// onStart needs an equal intent.
		this.pendingIntent = PendingIntent.getService(this, 0, new Intent(this,
				WidgetService.class), 0);
		// Repeat every 10 minutes
		this.alarmManager.setRepeating(AlarmManager.RTC,
				System.currentTimeMillis() + 600000L, 600000L,
				this.pendingIntent);

		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		this.receiver = new ScreenStateReceiver(this);
		registerReceiver(this.receiver, screenFilter);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("WidgetService", "WidgetService onStart");

		if (stopRequested) {
			try {
				// Errors from cancel are ignored so stopSelf still runs.
				this.alarmManager.cancel(this.pendingIntent);
			} catch (Exception e) {
			}

			stopSelf();
		} else {
			startUpdate();
			super.onStart(intent, startId);
		}

	}

	final void startUpdate() {
		// With no network, this run is skipped until the next alarm.
		if (NetworkUtil.isNetworkAvailable(this)) {
			new Thread(new UpdateTask(this)).start();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static boolean stopRequested = false;

	AlarmManager alarmManager;

	PendingIntent pendingIntent;

	SharedPreferences preferences;

	/**
	 * Set once when the class loads, not on each onCreate.
	 */
	static long startTime = System.currentTimeMillis();

	private ScreenStateReceiver receiver;

}
