/*
 * Holds a birthday as year, month and day, flagged lunar or solar and with or without a year, and
 * renders it as text. It parses eight-digit yyyyMMdd or four-digit MMdd strings, and toKey writes
 * the same shapes back. Display names come from the lunar month and day tables. No conversion
 * between calendars is done here.
 */
package com.ct.client.birthremind;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LunarDate {
	
	private static final String[] HEAVENLY_STEMS = { "甲", "乙", "丙", "丁", "戊",
			"己", "庚", "辛", "壬", "癸" };

	private static final String[] EARTHLY_BRANCHES = { "子", "丑", "寅", "卯", "辰",
			"巳", "午", "未", "申", "酉", "戌", "亥" };

	/**
	 * Index 0 is empty so that a month number from 1 to 12 indexes its name directly.
	 */
	public static final String[] LUNAR_MONTHS = { "", "正", "二", "三", "四", "五",
			"六", "七", "八", "九", "十", "冬", "腊" };

	private int year;
	private int month;
	private int day;
	private boolean isLunar;
	private boolean hasYear;

	public LunarDate() {
	}

	/**
	 * A null string or one of any other length leaves every field at its default of 0 or false. A
	 * parse failure is printed rather than thrown.
	 */
	public LunarDate(String data, boolean isLunar) {
		SimpleDateFormat df;
		try
		{
			if (data != null) {
				if (data.length() == 8) {
					df = new SimpleDateFormat("yyyyMMdd");
					Date d;
					d = df.parse(data);
					// Date.getYear counts from 1900 and getMonth from 0, hence the two offsets.
					int y = d.getYear() + 1900;
					int m = d.getMonth() + 1;
					int dd = d.getDate();
					if (isLunar) {
						// Lunar fields are kept as written, since the solar parse rolls day 30 of
						// month 2 over into March.
						y = Integer.parseInt(data.substring(0, 4));
						m = Integer.parseInt(data.substring(4, 6));
						dd = Integer.parseInt(data.substring(6, 8));
					}
					this.year = y;
					this.month = m;
					this.day = dd;
					this.isLunar = isLunar;
					this.hasYear = true;
				} else if (data.length() == 4) {
					// Parses into 1970 and keeps only month and day. The default lenient parse
					// rolls "0230" over to March 2, so lunar month and day are kept as written.
					df = new SimpleDateFormat("MMdd");
					Date d;
					d = df.parse(data);
					// A year of -1 marks the missing year, together with hasYear set to false.
					this.year = -1;
					this.month = d.getMonth() + 1;
					this.day = d.getDate();
					if (isLunar) {
						this.month = Integer.parseInt(data.substring(0, 2));
						this.day = Integer.parseInt(data.substring(2, 4));
					}
					this.isLunar = isLunar;
					this.hasYear = false;
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public LunarDate(int year, int month, int day, boolean isLunar) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.isLunar = isLunar;
		this.hasYear = true;
	}

	/**
	 * Numbers outside 1 to 12 give an empty string.
	 */
	public static final String lunarMonthName(int m) {
		if (m > 0 && m < LUNAR_MONTHS.length) {
			return LUNAR_MONTHS[m];
		}

		return "";
	}

	/**
	 * 10, 20 and 30 have fixed names. Other values take a tens prefix from d / 10 followed by the
	 * numeral for d % 10. Example: 23 gives the cprefix-2 prefix, then the numeral for 3.
	 */
	public static final String lunarDayName(int d) {
		String dateStr = "";

		if (d == 10) {
			dateStr = "初十";
		} else if (d == 20) {
			dateStr = "二十";
		} else if (d == 30) {
			dateStr = "三十";
		} else {
			int cprefix = d / 10;

			if (cprefix == 0)
				dateStr = "初";
			if (cprefix == 1)
				dateStr = "十";
			if (cprefix == 2)
				dateStr = "廿";
			if (cprefix == 3)
				dateStr = "三";

			switch (d % 10) {
			case 1:dateStr += "一";break;
			case 2:dateStr += "二";break;
			case 3:dateStr += "三";break;
			case 4:dateStr += "四";break;
			case 5:dateStr += "五";break;
			case 6:dateStr += "六";break;
			case 7:dateStr += "七";break;
			case 8:dateStr += "八";break;
			case 9:dateStr += "九";break;
			}
		}
		return dateStr;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public boolean isLunar() {
		return isLunar;
	}

	public void setLunar(boolean isLunar) {
		this.isLunar = isLunar;
	}

	public boolean hasYear() {
		return hasYear;
	}

	public void setHasYear(boolean hasYear) {
		this.hasYear = hasYear;
	}

	@Override
	public String toString() {
		// The prefix marks lunar or solar, and the year with its dash appears only when hasYear is
		// set. Example: a solar date 1990, 3, 5 gives the prefix followed by 1990-3-5.
		return (isLunar() ? "农历 " : "新历 ") + (hasYear() ? year + "-" : "")
				+ month + "-" + day;
	}

	/**
	 * Month and day are padded to two digits, and the year goes in front only when hasYear is set
	 * and the year is not -1. Example: 1990, 3, 5 gives 19900305, and without a year it gives
	 * 0305.
	 */
	public String toKey() {
		String key = "";
		key = month < 10 ? (0 + "" + month) : (month + "");
		key += day < 10 ? (0 + "" + day) : day;
		if (hasYear)
		{
			if (year != -1)
			{
				key = year + key;
			}
		}

		return key;
	}

	/**
	 * Lunar dates use the name tables and solar dates plain numbers; neither form shows the year.
	 */
	public String toDisplayString() {
		if (isLunar) {
			return lunarMonthName(month) + "月" + lunarDayName(day);
		} else {
			return month + "月" + day + "日";
		}
	}
}
