/*
 * Turns the birthday records stored as JSON in preferences into one wake-up alarm per record with
 * reminders enabled, and removes those alarms again. Both methods decode the same list. For each
 * such record they build a broadcast intent with action BIRTHREMIND_START, the record index as
 * request code and "id" extra, and the name as an extra. cancelAlarms finds the PendingIntent made
 * by setAlarms only while the stored list keeps the same order between the two calls, because
 * action and request code identify it.
 */
package com.ct.client.birthremind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;

import java.util.Calendar;
import java.util.List;

public class BirthRemindAlarmManager {
	private Context context;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	private Intent intent;
	public BirthRemindAlarmManager(Context context){
		this.context=context;
		alarmManager=(AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
	}
	/**
	 * Each alarm fires at 09:00:00 on the birthday. A time already past moves one year ahead, a
	 * lunar one to the same lunar day of the next year. The request code is the record's list
	 * index, so reordering the stored list changes which alarm belongs to which friend.
	 */
	public void setAlarms(){//设置闹钟
		// An empty or missing JSON string schedules nothing.
		String jsonStr = PreferenceUtil.getBirthRemindJson(context);
		Logger.d("Flowalarm", jsonStr);
		if(!StringUtils.isEmpty(jsonStr)){
			List<BirthRemindRecord> list = BirthRemindRecord.decodeItems(jsonStr);
			// now is read once, so every record is compared with the same instant.
			Calendar now = Calendar.getInstance();
			for(int i=0;i<list.size();i++){
				if (list.get(i).isRemindEnabled()) {
					if (list.get(i).isLunar()) {
						Calendar c = Calendar.getInstance();
						LunarDate solarDate = CalendarUtil.lunarToSolar(new LunarDate(list
								.get(i).toString(), true));
						// The solar result's year, month and day replace the current date, while
						// hour, minute and second are fixed at 09:00:00 below.
						c.set(Calendar.YEAR, solarDate.getYear());
						// Calendar months are 0-based, so solarDate month 3 is set as 2.
						c.set(Calendar.MONTH, solarDate.getMonth() - 1);
						c.set(Calendar.DATE, solarDate.getDay());
						c.set(Calendar.HOUR_OF_DAY, 9);
						c.set(Calendar.MINUTE, 0);
						c.set(Calendar.SECOND, 0);
						if(c.getTimeInMillis()<now.getTimeInMillis()){
							// A passed birthday comes again on the same lunar day of the next year.
							solarDate = CalendarUtil.lunarToSolar(new LunarDate(now.get(Calendar.YEAR) + 1, list
									.get(i).getRemindDays(), list.get(i).getRemindHour(), true));
							// This three-field set leaves the 09:00:00 set above in place.
							// getRemindDays() was used as the lunar month and getRemindHour() as
							// the lunar day.
							c.set(solarDate.getYear(), solarDate.getMonth() - 1, solarDate.getDay());
						}
						intent = new Intent("BIRTHREMIND_START");
						intent.putExtra("id",i);
						intent.putExtra("name",list.get(i).getName());
						// FLAG_UPDATE_CURRENT reuses the PendingIntent for request code i and
						// replaces its extras. AlarmManager.set with a matching PendingIntent
						// replaces the earlier alarm, so calling setAlarms again does not stack
						// duplicates.
						pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						Logger.d("Flowalarm", c.getTime()+"startFlowAlarm");
						alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);

					} else {
						// Solar records start from today, so the year is the current one. Example:
						// on June 10, getRemindDays() 3 and getRemindHour() 5 give March 5 09:00,
						// which has already passed, so the alarm moves to March 5 of next year.
						Calendar c = Calendar.getInstance();
						c.set(Calendar.MONTH, list
								.get(i).getRemindDays()-1);
						c.set(Calendar.DATE, list
								.get(i).getRemindHour());

						c.set(Calendar.HOUR_OF_DAY, 9);
						c.set(Calendar.MINUTE, 0);
						c.set(Calendar.SECOND, 0);
						if(c.getTimeInMillis()<now.getTimeInMillis()){
							c.add(Calendar.YEAR, 1);
						}
						intent = new Intent("BIRTHREMIND_START");
						intent.putExtra("id",i);
						intent.putExtra("name",list.get(i).getName());
						pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						Logger.d("Flowalarm", c.getTime()+"startFlowAlarm");
						alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);

					}
				}
			}
		}
	}
	
	/**
	 * Walks the stored list the same way as setAlarms and cancels the alarm of each enabled
	 * record. The Calendar worked out here only feeds the log line.
	 */
	public void cancelAlarms(){//取消闹钟
		String jsonStr = PreferenceUtil.getBirthRemindJson(context);	
		Logger.d("Flowalarm",jsonStr);
		if(!StringUtils.isEmpty(jsonStr)){
			List<BirthRemindRecord> list = BirthRemindRecord.decodeItems(jsonStr);
			Calendar now = Calendar.getInstance();
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isRemindEnabled()) {
					if (list.get(i).isLunar()) {
						Calendar c = Calendar.getInstance();
						LunarDate solarDate = CalendarUtil.lunarToSolar(new LunarDate(list
								.get(i).toString(), true));
						c.set(Calendar.YEAR, solarDate.getYear());
						c.set(Calendar.MONTH, solarDate.getMonth() - 1);
						c.set(Calendar.DATE, solarDate.getDay());

						c.set(Calendar.HOUR_OF_DAY, 9);
						c.set(Calendar.MINUTE, 0);
						c.set(Calendar.SECOND, 0);
						if (c.getTimeInMillis() < now.getTimeInMillis()) {
							c.add(Calendar.YEAR, 1);
						}
						intent = new Intent("BIRTHREMIND_START");
						intent.putExtra("id", i);
						intent.putExtra("name", list.get(i).getName());
						pendingIntent = PendingIntent.getBroadcast(context, i,
								intent, 0);
						Logger.d("Flowalarm", c.getTime() + "stopFlowAlarm");
						alarmManager.cancel(pendingIntent);
						
					} else {
						Calendar c = Calendar.getInstance();
						c.set(Calendar.MONTH, list.get(i).getRemindDays() - 1);
						c.set(Calendar.DATE, list.get(i).getRemindHour());

						c.set(Calendar.HOUR_OF_DAY, 9);
						c.set(Calendar.MINUTE, 0);
						c.set(Calendar.SECOND, 0);
						if (c.getTimeInMillis() < now.getTimeInMillis()) {
							c.add(Calendar.YEAR, 1);
						}
						intent = new Intent("BIRTHREMIND_START");
						intent.putExtra("id", i);
						intent.putExtra("name", list.get(i).getName());
						pendingIntent = PendingIntent.getBroadcast(context, i,
								intent, 0);
						Logger.d("Flowalarm", c.getTime() + "stopFlowAlarm");
						alarmManager.cancel(pendingIntent);
					}

				}

			}
		}

	}
	

}
