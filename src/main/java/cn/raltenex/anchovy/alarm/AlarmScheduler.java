/*
 * Turns "HH:mm" or "HH:mm:ss" strings into wall-clock trigger times and hands them to AlarmManager
 * as RTC_WAKEUP alarms that broadcast to Receiver. Each scheduling method parses the string by
 * character position and builds a Calendar from the current moment. It then either overwrites the
 * time of day (absolute) or adds the parsed amounts to it (relative), and wraps an Intent in a
 * PendingIntent. The task alarm uses request code 1976 and its own action, while both
 * software-check methods use request code 1978 with a shared action plus an "actionSub" extra.
 * cancelTaskAlarm must rebuild the 1976 intent the same way for the cancel to match.
 */
package cn.raltenex.anchovy.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.raltenex.anchovy.receiver.Receiver;

import java.util.Calendar;

public class AlarmScheduler {

	private static final String UPDATE_ALARM_TAG = "UpdateSoftwareAlarm";
	private static final boolean DEBUG = false;

	public static final String ALARM_TASK_START_ACTION = "cn.raltenex.anchovy.ALARM_TASK_START";
	public static final String SOFTWARE_CHECK_ACTION = "cn.raltenex.anchovy.ALARM_SOFTWARE_CHECK";

	// absolute 后面时间的设置为绝对时间,否则为相对时间
	public static void scheduleTaskAlarm(Context context, String time,
			boolean absolute) {
		// Characters 0-1 are read as hours and 3-4 as minutes, and the separator at index 2 is
		// never checked. A string shorter than 5 characters throws
		// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		String hourText = time.substring(0, 2);
		String minuteText = time.substring(3, 5);
		int hour = Integer.valueOf(hourText);
		int minute = Integer.valueOf(minuteText);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar startTime = Calendar.getInstance();
		// Absolute mode keeps today's date, so a time already past today is not moved to tomorrow.
		// Seconds become 1, and milliseconds stay at their current value.
		if (absolute) {
			startTime.set(Calendar.HOUR_OF_DAY, hour);
			startTime.set(Calendar.MINUTE, minute);
			startTime.set(Calendar.SECOND, 1);
		} else {
			// Relative mode adds to the current fields and relies on Calendar's default lenient
			// mode to carry overflow. At 22:50, "03:20" sets hour 25 and minute 70, which
			// normalize to 02:10 the next day.
			startTime.set(Calendar.HOUR_OF_DAY,
					hour + startTime.get(Calendar.HOUR_OF_DAY));
			startTime.set(Calendar.MINUTE, minute
					+ startTime.get(Calendar.MINUTE));
		}
		// An absolute wall-clock time in milliseconds, as RTC_WAKEUP requires.
		long triggerAtMillis = startTime.getTimeInMillis();
		Intent intent = new Intent(context, Receiver.class);
		intent.setAction(ALARM_TASK_START_ACTION);
		intent.putExtra("packageName", context.getPackageName());
		// FLAG_ONE_SHOT lets this PendingIntent be used for a single delivery.
		PendingIntent operation = PendingIntent.getBroadcast(context, 1976,
				intent, PendingIntent.FLAG_ONE_SHOT);
		am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
	}

	public static void scheduleSoftwareCheckAlarm(Context context, String time,
			boolean absolute) {
		// Expects "HH:mm:ss", such as FeatureConfig.DAILY_CHECK_TIME "23:59:01". Indexes 6-7 hold
		// seconds, so the string needs at least 8 characters.
		String hour = time.substring(0, 2);
		String min = time.substring(3, 5);
		String sec = time.substring(6, 8);
		int hours = Integer.valueOf(hour);
		int mins = Integer.valueOf(min);
		int secs = Integer.valueOf(sec);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar startTime = Calendar.getInstance();
		if (absolute) {
			startTime.set(Calendar.HOUR_OF_DAY, hours);
			startTime.set(Calendar.MINUTE, mins);
			startTime.set(Calendar.SECOND, secs);
		} else {
			startTime.set(Calendar.HOUR_OF_DAY,
					hours + startTime.get(Calendar.HOUR_OF_DAY));
			startTime.set(Calendar.MINUTE,
					mins + startTime.get(Calendar.MINUTE));
			startTime.set(Calendar.SECOND,
					secs + startTime.get(Calendar.SECOND));
		}
		long triggerAtMillis = startTime.getTimeInMillis();
		Intent intent = new Intent(context, Receiver.class);
		intent.setAction("cn.raltenex.anchovy.ANCHOVY_ACTION");
		// The extra repeats the value of SOFTWARE_CHECK_ACTION as a literal.
		intent.putExtra("actionSub", "cn.raltenex.anchovy.ALARM_SOFTWARE_CHECK");
		intent.putExtra("packageName", context.getPackageName());
		// 1978 is also used by scheduleSoftwareCheckRepeating, but the flags differ there, so the
		// two PendingIntents and their alarms stay separate.
		PendingIntent operation = PendingIntent.getBroadcast(context, 1978,
				intent, PendingIntent.FLAG_ONE_SHOT);
		am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
	}

	public static void scheduleSoftwareCheckRepeating(Context context,
			String time, boolean absolute) {
		// Only hours and minutes are read, so in absolute mode the seconds and milliseconds remain
		// those of the current moment.
		String hour = time.substring(0, 2);
		String min = time.substring(3, 5);
		int hours = Integer.valueOf(hour);
		int mins = Integer.valueOf(min);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar startTime = Calendar.getInstance();

		if (absolute) {
			startTime.set(Calendar.HOUR_OF_DAY, hours);
			startTime.set(Calendar.MINUTE, mins);
		} else {
			startTime.set(Calendar.HOUR_OF_DAY,
					hours + startTime.get(Calendar.HOUR_OF_DAY));
			startTime.set(Calendar.MINUTE,
					mins + startTime.get(Calendar.MINUTE));
		}
		long triggerAtMillis = startTime.getTimeInMillis();
		Intent intent = new Intent(context, Receiver.class);
		intent.setAction("cn.raltenex.anchovy.ANCHOVY_ACTION");
		intent.putExtra("actionSub", "cn.raltenex.anchovy.ALARM_SOFTWARE_CHECK");
		intent.putExtra("packageName", context.getPackageName());
		// FLAG_UPDATE_CURRENT keeps any matching PendingIntent and replaces its extras with these.
		PendingIntent operation = PendingIntent.getBroadcast(context, 1978,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The first delivery is at the computed start time, then roughly every minute. Inexact
		// timing lets the system batch deliveries.
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, 1000 * 60, operation);
	}

	/**
	 * This is an instance method, unlike the static schedulers, so callers need an AlarmScheduler
	 * object. The intent's component and action, plus request code 1976, decide the match; the
	 * extra plays no part in that comparison.
	 */
	public void cancelTaskAlarm(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, Receiver.class);
		intent.setAction(ALARM_TASK_START_ACTION);
		intent.putExtra("packageName", context.getPackageName());
		PendingIntent operation = PendingIntent.getBroadcast(context, 1976,
				intent, PendingIntent.FLAG_ONE_SHOT);
		am.cancel(operation);
	}
}
