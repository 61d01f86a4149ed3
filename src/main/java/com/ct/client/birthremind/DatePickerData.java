/*
 * Builds the year, month and day label lists for a date picker and converts between wheel indexes
 * and date values. The lists follow the LunarDate's calendar type: lunar months and days use the
 * names from LunarDate, solar ones use numbers. The day count comes from CalendarUtil for the held
 * year and month.
 */
package com.ct.client.birthremind;

import java.util.ArrayList;
import java.util.List;

public class DatePickerData {

	private List<String> years;
	private List<String> months;
	private List<String> days;
	private LunarDate lunarDate;
	
	public DatePickerData(LunarDate date) {
		setDate(date);
	}

	/**
	 * Rebuilds all three lists. The day list depends on year and month, so it is refreshed only by
	 * calling setDate again.
	 */
	public void setDate(LunarDate date) {
		this.lunarDate = date;
		this.years = buildYears(lunarDate.isLunar());
		this.months = buildMonths(lunarDate.isLunar());
		this.days = buildDays(lunarDate.getYear(), lunarDate.getMonth(), lunarDate.isLunar());
	}
	
	
	/**
	 * Year index 0 is 1901, matching the first entry of buildYears, and both calendar types use
	 * the same offset. Example: index 89 gives 1990.
	 */
	public static int yearIndexToYear(int year, boolean isLunar) {
		if (isLunar) {
			return year + 1901;
		} else {
			return year + 1901;
		}
	}
	
	/**
	 * Month and day indexes are zero-based, so index 0 is month 1 or day 1.
	 */
	public static int indexToMonth(int index) {
		return index + 1;
	}
	
	public static int indexToDay(int index) {
		return index + 1;
	}
	
	public static int yearToYearIndex(int year, boolean isLunar) {
		if (isLunar) {
			return year - 1901;
		} else {
			return year - 1901;
		}
	}
	
	public static int monthToIndex(int month) {
		return month - 1;
	}
	
	public static int dayToIndex(int day) {
		return day - 1;
	}
	

	
	private List<String> buildYears(boolean isLunar) {
		List<String> years = new ArrayList<String>();
		if (isLunar) {
			// 1901 to 2049 inclusive gives 149 entries, indexes 0 to 148.
			for (int i = 1901; i <= 2049; i++) {
				years.add(i + "年");
			}
		} else {
			for (int i = 1901; i <= 2049; i++) {
				years.add(i + "年");
			}
		}
		
		return years;
	}
	
	private List<String> buildMonths(boolean isLunar) {
		List<String> months = new ArrayList<String>();
		if (isLunar) {
			for (int i = 1; i <= 12; i++) {
				months.add(LunarDate.lunarMonthName(i) + "月");
			}
		} else {
			for (int i = 1; i <= 12; i++) {
				months.add(i + "月");
			}
		}
		return months;
	}
	
	private List<String> buildDays(int year, int month, boolean isLunar) {
		List<String> days = new ArrayList<String>();
		if (isLunar) {
			int cntDays = CalendarUtil.getLunarMonthDays(year, month);
			for (int i = 1; i <= cntDays; i++) {
				days.add(LunarDate.lunarDayName(i));
			}
		} else {
			int cntDays = CalendarUtil.getSolarMonthDays(year, month);
			for (int i = 1; i <= cntDays; i++) {
				days.add(i + "日");
			}
		}
		return days;
	}
	
	public List<String> getYears() {
		return years;
	}

	public List<String> getMonths() {
		return months;
	}

	public List<String> getDays() {
		return days;
	}
	
	
}
