/*
 * Reads the saved birthday list from preferences and arms or clears one wake-up alarm for each
 * entry that has reminders on. Each alarm sends a BIRTHREMIND_START broadcast at 09:00 on the
 * birthday's next occurrence, carrying the entry's list index and name. startAlarms and
 * cancelAlarms decode the same list, walk it in the same order and build the same intent, with the
 * index as request code. That shared shape is what lets a later cancel find the PendingIntent that
 * a start registered. Lunar entries are converted to a solar date first, while solar entries reuse
 * their month and day in the current year.
 */
package com.ct.client.birthremind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;

import java.util.Calendar;
import java.util.List;

public class BirthAlarmScheduler {
	/**
	 * Fetched once in the constructor and used by both methods.
	 */
	private AlarmManager alarmManager;
	/**
	 * Overwritten for every entry, so after a loop these fields hold only the last entry's
	 * objects.
	 */
	private Intent broadcastIntent;
	private PendingIntent alarmIntent;
	private Context context;

	public BirthAlarmScheduler(Context context) {
		this.context = context;
		this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
	}

	public void startAlarms() {
		String birthstr = PreferenceUtil.getBirthList(context);
		Logger.d("Flowalarm", birthstr);
		// A saved list that Toolkits.isNullString rejects arms or clears nothing.
		if (!Toolkits.isNullString(birthstr)) {
			List<BirthRemindItem> birthList = BirthRemindItem.decodeList(birthstr);
			// Taken once before the loop, so every entry is compared with the same instant.
			Calendar today = Calendar.getInstance();
			for (int i = 0; i < birthList.size(); i++) {
				if (birthList.get(i).isRemind()) {
					if (birthList.get(i).isLunar()) {
						Calendar time = Calendar.getInstance();
						// The item's string form is parsed as a lunar date and then converted to a
						// solar date for the check below.
						LunarDate lunarDate = new LunarDate(birthList.get(i).toString(), true);
						LunarDate solarDate = CalendarUtil.lunarToSolar(lunarDate);
						time.set(Calendar.YEAR, solarDate.getYear());
						time.set(Calendar.MONTH, solarDate.getMonth() - 1);
						time.set(Calendar.DATE, solarDate.getDay());
						time.set(Calendar.HOUR_OF_DAY, 9);
						time.set(Calendar.MINUTE, 0);
						time.set(Calendar.SECOND, 0);
						if (time.getTimeInMillis() < today.getTimeInMillis()) {
							// A passed birthday comes again on the same lunar day of the next year.
							solarDate = CalendarUtil.lunarToSolar(new LunarDate(today.get(Calendar.YEAR) + 1, lunarDate.getMonth(), lunarDate.getDay(), true));
							// The three-argument set changes only year, month and day, so the
							// 09:00:00 set above is kept.
							time.set(solarDate.getYear(), solarDate.getMonth() - 1, solarDate.getDay());
						}
						broadcastIntent = new Intent("BIRTHREMIND_START");
						broadcastIntent.putExtra("id", i);
						broadcastIntent.putExtra("name", birthList.get(i).getName());
						// PendingIntent matching ignores extras, so the action plus request code i
						// is what identifies this entry's alarm. If the saved list is reordered
						// between start and cancel, the index points at another entry.
						alarmIntent = PendingIntent.getBroadcast(context, i, broadcastIntent, 0);
						Logger.d("Flowalarm", time.getTime() + "startFlowAlarm");
						// This is a one-shot alarm; nothing here arms it again after it fires.
						alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), alarmIntent);
					} else {
						Calendar time = Calendar.getInstance();
						// The year stays the current one from getInstance. Calendar is lenient by
						// default, so February 29 in a non-leap year rolls to March 1.
						time.set(Calendar.MONTH, birthList.get(i).getMonth() - 1);
						time.set(Calendar.DATE, birthList.get(i).getDay());
						time.set(Calendar.HOUR_OF_DAY, 9);
						time.set(Calendar.MINUTE, 0);
						time.set(Calendar.SECOND, 0);
						// Example: the birthday is March 5 and today is June 1, so 09:00 on March
						// 5 this year has passed and the alarm moves to next March 5. A birthday
						// that falls today stays today only before 09:00.
						if (time.getTimeInMillis() < today.getTimeInMillis()) {
							time.add(Calendar.YEAR, 1);
						}
						broadcastIntent = new Intent("BIRTHREMIND_START");
						broadcastIntent.putExtra("id", i);
						broadcastIntent.putExtra("name", birthList.get(i).getName());
						alarmIntent = PendingIntent.getBroadcast(context, i, broadcastIntent, 0);
						Logger.d("Flowalarm", time.getTime() + "startFlowAlarm");
						alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), alarmIntent);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the same intents as startAlarms and cancels them. The computed time only feeds the
	 * log line, since cancel matches by action and request code.
	 */
	public void cancelAlarms() {
		String birthstr = PreferenceUtil.getBirthList(context);
		Logger.d("Flowalarm", birthstr);
		if (!Toolkits.isNullString(birthstr)) {
			List<BirthRemindItem> birthList = BirthRemindItem.decodeList(birthstr);
			Calendar today = Calendar.getInstance();
			for (int i = 0; i < birthList.size(); i++) {
				if (birthList.get(i).isRemind()) {
					if (birthList.get(i).isLunar()) {
						Calendar time = Calendar.getInstance();
						LunarDate lunarDate = new LunarDate(birthList.get(i).toString(), true);
						LunarDate solarDate = CalendarUtil.lunarToSolar(lunarDate);
						time.set(Calendar.YEAR, solarDate.getYear());
						time.set(Calendar.MONTH, solarDate.getMonth() - 1);
						time.set(Calendar.DATE, solarDate.getDay());
						time.set(Calendar.HOUR_OF_DAY, 9);
						time.set(Calendar.MINUTE, 0);
						time.set(Calendar.SECOND, 0);
						if (time.getTimeInMillis() < today.getTimeInMillis()) {
							time.add(Calendar.YEAR, 1);
						}
						broadcastIntent = new Intent("BIRTHREMIND_START");
						broadcastIntent.putExtra("id", i);
						broadcastIntent.putExtra("name", birthList.get(i).getName());
						alarmIntent = PendingIntent.getBroadcast(context, i, broadcastIntent, 0);
						Logger.d("Flowalarm", time.getTime() + "stopFlowAlarm");
						alarmManager.cancel(alarmIntent);
					} else {
						Calendar time = Calendar.getInstance();
						time.set(Calendar.MONTH, birthList.get(i).getMonth() - 1);
						time.set(Calendar.DATE, birthList.get(i).getDay());
						time.set(Calendar.HOUR_OF_DAY, 9);
						time.set(Calendar.MINUTE, 0);
						time.set(Calendar.SECOND, 0);
						if (time.getTimeInMillis() < today.getTimeInMillis()) {
							time.add(Calendar.YEAR, 1);
						}
						broadcastIntent = new Intent("BIRTHREMIND_START");
						broadcastIntent.putExtra("id", i);
						broadcastIntent.putExtra("name", birthList.get(i).getName());
						alarmIntent = PendingIntent.getBroadcast(context, i, broadcastIntent, 0);
						Logger.d("Flowalarm", time.getTime() + "stopFlowAlarm");
						alarmManager.cancel(alarmIntent);
					}
				}
			}
		}
	}

}
