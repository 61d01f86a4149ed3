/*
 * Turns the saved alarm ranges into daily repeating AlarmManager broadcasts, one at each enabled
 * range's start and one at its end, and removes them again. Both methods read and parse the stored
 * string the same way and rebuild identical PendingIntents, so cancelAlarms matches the alarms
 * startAlarms set for the same saved list. The intent and pending-intent fields are overwritten
 * for each range and hold only the last ones built.
 */
package com.ct.client.flowservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class FlowAlarmScheduler {

	private Context context;
	private Intent startIntent;
	private Intent stopIntent;
	private PendingIntent startPendingIntent;
	private PendingIntent stopPendingIntent;
	private AlarmManager alarmManager;

	public FlowAlarmScheduler(Context context) {
		this.context = context;
		alarmManager = (AlarmManager) this.context
				.getSystemService(Context.ALARM_SERVICE);
	}

	public void startAlarms() {
		String alarmTime = PreferenceUtil
				.getFlowAlarms(context);
		Logger.debug("Flowalarm", alarmTime);
		if (!Toolkits.isNullString(alarmTime)) {
			List<TimeRange> alarms = TimeRange.fromSaveString(alarmTime);
			Calendar nowDateTime  = Calendar.getInstance() ;
			for (Iterator<TimeRange> iter = alarms.iterator(); iter
					.hasNext();) {
				TimeRange item = iter.next();
				if (item.isEnabled()) {
					// Calendar.getInstance starts at the current moment, so only hour, minute and
					// second are replaced and the current milliseconds remain.
					Calendar calStart = Calendar.getInstance();
					Calendar calEnd = Calendar.getInstance();
					calStart.set(Calendar.HOUR_OF_DAY, item.getStartHour());
					calStart.set(Calendar.MINUTE, item.getStartMinute());
					calStart.set(Calendar.SECOND, 0);
					// a time already past today is scheduled for tomorrow
					if ( calStart.getTimeInMillis() < nowDateTime.getTimeInMillis() )
					{
						// Because seconds are zeroed, a start inside the current minute already
						// counts as past and moves to tomorrow.
						calStart.add(Calendar.HOUR_OF_DAY, 24);
					}
					calEnd.set(Calendar.HOUR_OF_DAY, item.getEndHour());
					calEnd.set(Calendar.MINUTE, item.getEndMinute());
					calEnd.set(Calendar.SECOND, 0);
					// The end is rolled separately from the start. At 22:00, a 23:00 to 06:00
					// range starts today at 23:00 and ends tomorrow at 06:00; at 23:30, both move
					// to tomorrow.
					if ( calEnd.getTimeInMillis() < nowDateTime.getTimeInMillis() )
					{
						calEnd.add(Calendar.HOUR_OF_DAY, 24);
					}

					startIntent = new Intent("FLOWALARM_START");
					// The id and request code are hour*100+minute, so 23:05 gives 2305. Ranges
					// sharing a start time share one start PendingIntent, and the later
					// setRepeating replaces the earlier alarm.
					startIntent.putExtra("id", item.getStartHour() * 100
							+ item.getStartMinute() + "");
					startPendingIntent = PendingIntent
							.getBroadcast(context, item.getStartHour() * 100
									+ item.getStartMinute(), startIntent, 0);
					// The stop uses a different action from the start, so a start and a stop at
					// the same clock time stay separate alarms.
					stopIntent = new Intent("FLOWALARM_STOP");
					stopIntent.putExtra("id", item.getEndHour() * 100
							+ item.getEndMinute() + "");
					stopPendingIntent = PendingIntent
							.getBroadcast(context, item.getEndHour() * 100
									+ item.getEndMinute(), stopIntent, 0);

					Logger.debug("Flowalarm", calStart.getTime() + "startFlowAlarm");
					Logger.debug("Flowalarm", calEnd.getTime() + "startFlowAlarm");

					// RTC_WAKEUP with INTERVAL_DAY fires at the computed wall-clock time, wakes
					// the device, and repeats every 24 hours.
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							calStart.getTimeInMillis(),
							AlarmManager.INTERVAL_DAY, startPendingIntent);

					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							calEnd.getTimeInMillis(),
							AlarmManager.INTERVAL_DAY, stopPendingIntent);
				}
			}

		}
	}

	public void cancelAlarms() {
		String alarmTime = PreferenceUtil
				.getFlowAlarms(context);
		Logger.log(alarmTime);
		if (!Toolkits.isNullString(alarmTime)) {
			List<TimeRange> alarms = TimeRange.fromSaveString(alarmTime);
			Calendar nowDateTime  = Calendar.getInstance() ;
			for (Iterator<TimeRange> iter = alarms.iterator(); iter
					.hasNext();) {
				TimeRange item = iter.next();
				// Only ranges that are enabled in the current saved string are cancelled.
				if (item.isEnabled()) {
					Calendar calStart = Calendar.getInstance();
					Calendar calEnd = Calendar.getInstance();
					calStart.set(Calendar.HOUR_OF_DAY, item.getStartHour());
					calStart.set(Calendar.MINUTE, item.getStartMinute());
					calStart.set(Calendar.SECOND, 0);
					calEnd.set(Calendar.HOUR_OF_DAY, item.getEndHour());
					calEnd.set(Calendar.MINUTE, item.getEndMinute());
					calEnd.set(Calendar.SECOND, 0);

					startIntent = new Intent("FLOWALARM_START");
					startIntent.putExtra("id", item.getStartHour() * 100
							+ item.getStartMinute() + "");
					startPendingIntent = PendingIntent
							.getBroadcast(context, item.getStartHour() * 100
									+ item.getStartMinute(), startIntent, 0);
					stopIntent = new Intent("FLOWALARM_STOP");
					stopIntent.putExtra("id", item.getEndHour() * 100
							+ item.getEndMinute() + "");
					stopPendingIntent = PendingIntent
							.getBroadcast(context, item.getEndHour() * 100
									+ item.getEndMinute(), stopIntent, 0);

					Logger.debug("Flowalarm", calStart.getTime() + "stopFlowAlarm");
					Logger.debug("Flowalarm", calEnd.getTime() + "stopFlowAlarm");

					// cancel matches by action and request code and ignores extras, so these
					// rebuilt intents reach the alarms set by startAlarms.
					alarmManager.cancel(startPendingIntent);
					alarmManager.cancel(stopPendingIntent);
				}
			}

		}
	}
}
