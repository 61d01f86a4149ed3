/*
 * Builds the text labels for the picker's year, month and day wheels from a LunarDate, and
 * converts between wheel indices and date numbers. Years run from 1901 to 2049, which is 149
 * entries. There are twelve month labels, in lunar names or numerals. The number of days comes
 * from CalendarUtil for the date's year and month. Index 0 means year 1901, month 1 or day 1.
 */
package com.ct.client.supercall;

import com.ct.client.birthremind.CalendarUtil;
import com.ct.client.birthremind.LunarDate;

import java.util.ArrayList;
import java.util.List;

public class DatePickerModel {
    private LunarDate birthDate;
    private List<String> years;
    private List<String> months;
    private List<String> days;

    public DatePickerModel(LunarDate bd) {
        setBirthDate(bd);
    }

    /**
     * Rebuilds all three lists. The day count depends on both year and month, so the lists must be
     * rebuilt after either one changes.
     */
    public void setBirthDate(LunarDate bd) {
        this.birthDate = bd;
        this.years = buildYearList(this.birthDate.isLunar());
        this.months = buildMonthList(this.birthDate.isLunar());
        this.days = buildDayList(this.birthDate.getYear(), this.birthDate.getMonth(), this.birthDate.isLunar());

    }


    /**
     * Example: index 89 gives 1901 + 89 = 1990. The lunar flag does not change the result.
     */
    public static int indexToYear(int index, boolean lunar) {
        return 1901 + index;
    }

    public static int indexToMonth(int index) {

        return 1 + index;

    }

    public static int indexToDay(int index) {

        return 1 + index;


    }

    /**
     * The inverse of indexToYear. A year from 1901 to 2049 maps to an index from 0 to 148.
     */
    public static int yearToIndex(int year, boolean lunar) {

        return year - 1901;


    }

    public static int monthToIndex(int month) {

        return month - 1;


    }

    public static int dayToIndex(int day) {

        return day - 1;
    }

    private List<String> buildYearList(boolean lunar) {
        List<String> years;
        years = new ArrayList<>();
        int year;
        // Both branches build the same 149 labels, from 1901年 to 2049年.
        if (lunar) {
            for (year = 1901; year <= 2049; year++) {
                years.add(year + "年");
            }
        } else {
            for (year = 1901; year <= 2049; year++) {
                years.add(year + "年");
            }
        }
        return years;
    }

    private List<String> buildMonthList(boolean lunar) {
        List<String> months = new ArrayList<>();
        int month;
        if (lunar) {
            // Lunar months get their names from LunarDate.lunarMonthName; solar months get their
            // number followed by 月.
            for (month = 1; month <= 12; month++) {
                months.add(LunarDate.lunarMonthName(month) + "月");
            }
        } else {
            for (month = 1; month <= 12; month++) {
                months.add(month + "月");
            }
        }
        return months;
    }

    /**
     * The length of the list is whatever CalendarUtil reports for the year and month. For example,
     * a solar result of 30 gives the labels 1日 through 30日.
     */
    private List<String> buildDayList(int year, int month, boolean lunar) {
        List<String> days;
        days = new ArrayList<>();
        int day;
        if (lunar) {
            int temp = CalendarUtil.lunarDaysInMonth(year, month);
            for (day = 1; day <= temp; day++) {
                days.add(LunarDate.lunarDayName(day));
            }
        } else {
            int temp = CalendarUtil.solarDaysInMonth(year, month);
            for (day = 1; day <= temp; day++) {
                days.add(day + "日");
            }
        }

        return days;
    }

    /**
     * setBirthDate replaces these lists with new ones, so a list fetched earlier does not change
     * afterwards.
     */
    public List<String> getYears() {
        return this.years;
    }

    public List<String> getMonths() {
        return this.months;
    }

    public List<String> getDays() {
        return this.days;
    }

}
