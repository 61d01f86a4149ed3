/*
 * Date helpers built on Calendar and SimpleDateFormat in the device's default time zone and
 * locale. They build compact keys from today's fields and lists of recent year-month strings. They
 * also parse server date text against a fixed pattern list and format dates for display.
 * formatDate(String) joins parsing and display, and several public methods are aliases that only
 * delegate to another method here.
 */
package com.ct.client.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DateUtil {

	public static String getMonthDayKey(){
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
        
		// Calendar.MONTH counts from 0, so adding 1 yields 1 to 12.
		int month = c.get(Calendar.MONTH) + 1;
		return month+""+month+""+c.get(Calendar.DATE)+"";
		
	}
	
	/**
	 * Year, 1-based month and day are concatenated without zero padding, so a month or day below
	 * 10 contributes a single digit.
	 */
	public static String getDateKey(){
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR)+""+(c.get(Calendar.MONTH) + 1)+""+c.get(Calendar.DATE)+"";
		
	}
	
	/**
	 * Returns monthCount yyyyMM strings, oldest first, by stepping back i months from the current
	 * one. A positive month - i stays in this year; otherwise 12 is added and the previous year is
	 * used. For example, in month 2 with containCurrentMonth false and monthCount 3, i runs 1..3
	 * giving Y01, (Y-1)12, (Y-1)11, and the reverse then orders them. A monthCount of 0 gives an
	 * empty list, and a null containCurrentMonth throws on unboxing.
	 */
	public static List<String> getRecentYearMonths(Boolean containCurrentMonth,int monthCount){
		List<String> monthList = new ArrayList<String>();
		
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
        
		int month = c.get(Calendar.MONTH) + 1;
		
		// A beginPos of 0 makes the current month the first step. The loop bound shifts with
		// beginPos so the count stays monthCount.
		int beginPos = 1;
		if (containCurrentMonth){
			beginPos = 0;
		}
		
		for (int i = beginPos; i <= monthCount+beginPos-1; i++) {
			if (month - i > 0) {
				int displayMonth = month - i;
				// Months below 10 get a leading zero so the month part is always two digits.
				String strDisplayMonth = displayMonth > 9 ? (""+displayMonth) : ("0" + displayMonth);
				monthList.add("" + year + "" + strDisplayMonth);
			} else {
				int displayMonth = month - i + 12;
				String strDisplayMonth = displayMonth > 9 ? (""+displayMonth) : ("0" + displayMonth);
				monthList.add("" + (year - 1) + "" +strDisplayMonth);
			}
		}
		
		// Entries are produced newest first; reversing puts them in chronological order.
		Collections.reverse(monthList);
		
		return monthList;
	}

	public static List<String> getRecentMonths(Boolean containCurrentMonth, int monthCount) {
		return getRecentYearMonths(containCurrentMonth, monthCount);
	}

	/** 服务端日期的格式 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyyMMdd" };

	/** 解析服务端日期, 无法解析时返回null */
	public static Date parseDate(String text) {
		// Null input returns null before trim() is reached.
		if (text == null) {
			return null;
		}
		// Patterns are tried in array order and the first that parses wins. DateFormat.parse need
		// not consume the whole text, so longer patterns must come first; a text with a time would
		// otherwise match yyyy-MM-dd and lose its time.
		for (String pattern : PATTERNS) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				// Non-lenient mode rejects out-of-range fields such as month 13 instead of rolling
				// them over.
				format.setLenient(false);
				return format.parse(text.trim());
			} catch (ParseException e) {
			}
		}
		return null;
	}

	public static Date parse(String text) {
		return parseDate(text);
	}

	/**
	 * A null date yields an empty string. A new SimpleDateFormat is built on every call, so no
	 * formatter instance is shared between calls.
	 */
	private static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** 日期显示: yyyy-MM-dd */
	public static String formatDate(Date date) {
		return format(date, "yyyy-MM-dd");
	}

	public static String format(Date date) {
		return formatDate(date);
	}

	/** 服务端日期转为 yyyy-MM-dd 显示, 无法解析时原样返回 */
	public static String formatDate(String text) {
		Date date = parseDate(text);
		// Text that no pattern accepts, null included, is returned unchanged.
		return date == null ? text : formatDate(date);
	}

	/** 时间显示: HH:mm */
	public static String formatTime(Date date) {
		return format(date, "HH:mm");
	}

	/** 当前日期: yyyy年MM月dd日 */
	public static String getCurrentDate() {
		return format(new Date(), "yyyy年MM月dd日");
	}

	/** 当月: yyyyMM */
	public static String getCurrentMonth() {
		return format(new Date(), "yyyyMM");
	}

	public static String getMonth() {
		return getCurrentMonth();
	}

	public static int getDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** 计费起始日期: 当月1日 */
	public static String getBillingStartDate() {
		// The characters 01 are not pattern letters, so they are copied literally and the result
		// is the current year and month with day 01.
		return format(new Date(), "yyyy-MM-01");
	}

	/** 计费周期: 当月1日至今天 */
	public static String getBillingDate() {
		// Joins the first-of-month date and today's date, both in yyyy-MM-dd form, with 至 between
		// them.
		return getBillingStartDate() + "至" + formatDate(new Date());
	}

	/** 本月剩余天数 (含今天) */
	public static int getRemainingDays() {
		// The count comes from Toolkits; the two methods below only delegate here.
		return Toolkits.getRemainingDaysInMonth();
	}

	public static int getDaysToMonthEnd() {
		return getRemainingDays();
	}

	public static int getDaysLeftInMonth() {
		return getRemainingDays();
	}
}
