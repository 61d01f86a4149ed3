/*
 * Converts birthdays between the Chinese lunar calendar and the Gregorian calendar through ICU's
 * ChineseCalendar. lunarCalendar builds a lunar date from year, month and day. lunarToSolar and
 * solarToLunar move between the calendars by sharing the epoch-millisecond instant, and
 * getNextBirthday chains both to find the next Gregorian date of a lunar birthday. A year of zero
 * or less stands for the current year.
 */
package com.ct.client.birthremind;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 农历与公历换算 (基于 ChineseCalendar). 没有年份的日期按今年计算.
 */
public class CalendarUtil {

	/** ChineseCalendar 的 EXTENDED_YEAR 与公历年份之差 */
	private static final int EXTENDED_YEAR_OFFSET = 2637;

	private static int yearOrCurrent(int year) {
		return year > 0 ? year : Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * clear() drops the fields taken from the current time so only the fields set here count; e.g.
	 * year 2024 becomes EXTENDED_YEAR 4661 and month 1 becomes MONTH 0.
	 */
	private static ChineseCalendar lunarCalendar(int year, int month, int day) {
		ChineseCalendar cc = new ChineseCalendar();
		cc.clear();
		cc.set(ChineseCalendar.EXTENDED_YEAR, yearOrCurrent(year) + EXTENDED_YEAR_OFFSET);
		cc.set(ChineseCalendar.MONTH, month - 1);
		// Leap months are never chosen, so a birthday is placed in the ordinary month of that
		// number.
		cc.set(ChineseCalendar.IS_LEAP_MONTH, 0);
		cc.set(ChineseCalendar.DAY_OF_MONTH, day);
		return cc;
	}

	public static LunarDate lunarToSolar(LunarDate lunar) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(lunarCalendar(lunar.getYear(), lunar.getMonth(), lunar.getDay()).getTimeInMillis());
		LunarDate solar = new LunarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), false);
		solar.setHasYear(lunar.hasYear());
		return solar;
	}

	public static LunarDate solarToLunar(LunarDate solar) {
		Calendar c = new GregorianCalendar(yearOrCurrent(solar.getYear()), solar.getMonth() - 1, solar.getDay());
		ChineseCalendar cc = new ChineseCalendar();
		cc.setTimeInMillis(c.getTimeInMillis());
		// IS_LEAP_MONTH is not read, so a date inside a leap month comes back with the same month
		// number as the ordinary month.
		LunarDate lunar = new LunarDate(cc.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
				cc.get(ChineseCalendar.MONTH) + 1, cc.get(ChineseCalendar.DAY_OF_MONTH), true);
		lunar.setHasYear(solar.hasYear());
		return lunar;
	}

	/** 农历生日下一次 (今天或以后) 对应的公历日期 */
	public static LunarDate getNextBirthday(LunarDate lunar) {
		Calendar now = Calendar.getInstance();
		Calendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		int lunarYear = solarToLunar(new LunarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), false)).getYear();
		LunarDate next = lunarToSolar(new LunarDate(lunarYear, lunar.getMonth(), lunar.getDay(), true));
		// before() keeps a birthday that falls today; only an earlier date moves on one lunar
		// year.
		if (new GregorianCalendar(next.getYear(), next.getMonth() - 1, next.getDay()).before(today)) {
			next = lunarToSolar(new LunarDate(lunarYear + 1, lunar.getMonth(), lunar.getDay(), true));
		}
		return next;
	}

	public static int getLunarMonthDays(int year, int month) {
		return lunarCalendar(year, month, 1).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
	}

	public static int getSolarMonthDays(int year, int month) {
		return new GregorianCalendar(yearOrCurrent(year), month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int lunarDaysInMonth(int year, int month) {
		return getLunarMonthDays(year, month);
	}

	public static int solarDaysInMonth(int year, int month) {
		return getSolarMonthDays(year, month);
	}
}
