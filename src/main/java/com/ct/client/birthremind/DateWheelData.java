/*
 * Builds the label lists for the three date wheels from a LunarDate and maps between wheel indexes
 * and year, month and day values. refresh rebuilds all three lists. The day count comes from
 * CalendarUtil for the date's year, month and calendar type. The index mappings are fixed offsets:
 * years start at 1901, and months and days start at 1.
 */
package com.ct.client.birthremind;

import java.util.ArrayList;
import java.util.List;

public class DateWheelData {

	private List<String> years;

	private List<String> months;

	private List<String> days;

	private LunarDate date;

	public DateWheelData( LunarDate date ) {
		refresh( date );
	}

	/**
	 * The lists are replaced, not mutated, so a list fetched earlier through a getter keeps its
	 * old contents.
	 */
	public void refresh( LunarDate date ) {
		this.date = date;
		years = buildYears( this.date.isLunar() );
		months = buildMonths( this.date.isLunar() );
		days = buildDays( this.date.getYear(), this.date.getMonth(), this.date.isLunar() );
	}

	public static int yearFromIndex( int index, boolean lunar ) {

		// The lunar argument does not affect the result. Index 0 gives 1901, and index 148 gives
		// 2049.
		return index + 1901;

	}

	public static int monthFromIndex( int index ) {

		return index + 1;

	}

	public static int dayFromIndex( int index ) {

		return index + 1;

	}

	public static int yearToIndex( int year, boolean lunar ) {

		return year - 1901;

	}

	public static int monthToIndex( int month ) {
		return month - 1;
	}

	public static int dayToIndex( int day ) {

		return day - 1;

	}

	private List<String> buildYears( boolean lunar ) {
		List<String> years = new ArrayList<String>();
		// Both branches produce the same 149 labels, from 1901 to 2049.
		if ( lunar ) {
			for ( int i = 1901; i <= 2049; i++ ) {
				years.add( i + "年" );
			}
		} else {
			for ( int i = 1901; i <= 2049; i++ ) {
				years.add( i + "年" );
			}
		}

		return years;
	}

	private List<String> buildMonths( boolean lunar ) {
		List<String> months = new ArrayList<String>();
		// Lunar months use LunarDate's month names, and solar months use plain numbers. Both have
		// exactly 12 entries.
		if ( lunar ) {

			for ( int i = 1; i <= 12; i++ ) {
				months.add( LunarDate.lunarMonthName( i ) + "月" );
			}

		} else {

			for ( int i = 1; i <= 12; i++ ) {
				months.add( i + "月" );
			}
		}

		return months;
	}

	/**
	 * The number of labels follows CalendarUtil's day count for that month, so the day wheel's
	 * length changes with the year and month.
	 */
	private List<String> buildDays( int year, int month, boolean lunar ) {
		List<String> days = new ArrayList<String>();

		if ( lunar ) {
			int days_count = CalendarUtil.getLunarMonthDays( year, month );
			for ( int i = 1; i <= days_count; i++ ) {
				days.add( LunarDate.lunarDayName( i ) );
			}
		} else {
			int days_count = CalendarUtil.getSolarMonthDays( year, month );
			for ( int i = 1; i <= days_count; i++ ) {
				days.add( i + "日" );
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
