/*
 * Converts in both directions through Calendar. toDate builds midnight local time of the given
 * day, and toDateTime keeps only year, month and day, shifting Calendar's 0-based month to
 * 1-based.
 */
package com.ct.client.widget.calendarFragment;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Date;

/**
 * Conversions between the calendar's DateTime cells and java.util.Date.
 */
final class UserLevelCallback {

	private UserLevelCallback() {
	}

	static Date toDate(DateTime dateTime) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time fields, so the result lands on midnight.
		calendar.clear();
		calendar.set(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
		return calendar.getTime();
	}

	static DateTime toDateTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return DateTime.forDateOnly(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH));
	}
}
