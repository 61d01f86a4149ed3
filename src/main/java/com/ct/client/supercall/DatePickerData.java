/*
 * Builds the display strings for the year, month and day wheels of a date picker from a LunarDate,
 * and converts between wheel indexes and calendar numbers. Years run 1901 to 2049 and months 1 to
 * 12 for either calendar; only the month names and the day list change with the lunar flag.
 * Setting a new date rebuilds all three lists, so callers must read them again afterwards.
 */
package com.ct.client.supercall;

import com.ct.client.birthremind.CalendarUtil;
import com.ct.client.birthremind.LunarDate;

import java.util.ArrayList;
import java.util.List;

public class DatePickerData {
    private LunarDate birthDate;
    private List<String> yearList;
    private List<String> monthList;
    private List<String> dayList;

    public DatePickerData(LunarDate begin) {
        super();
        setBirthDate(begin);
    }

    /**
     * The lunar flag is read from the date at once, so a null date fails here. The day list
     * depends on the date's year and month.
     */
    public void setBirthDate(LunarDate birthDate) {
        this.birthDate = birthDate;
        this.yearList = buildYearNames(this.birthDate.isLunar());
        this.monthList = buildMonthNames(this.birthDate.isLunar());
        this.dayList = buildDayNames(this.birthDate.getYear(), this.birthDate.getMonth(), this.birthDate.isLunar());
    }

    /**
     * Index 0 maps to 1901, the first entry in the year list, and the lunar flag is not used; for
     * example, index 123 gives 2024.
     */
    public static int yearFromIndex(int yearIndex, boolean isLunar) {
        return 1901 + yearIndex;
    }

    public static int monthFromIndex(int monthIndex) {
        return 1 + monthIndex;
    }

    public static int dayFromIndex(int dayIndex) {
        return 1 + dayIndex;
    }

    /**
     * Inverse of yearFromIndex: 2024 gives 123, and a year before 1901 gives a negative index.
     */
    public static int yearToIndex(int year, boolean isLunar) {
        return year - 1901;
    }

    public static int monthToIndex(int month) {
        return month - 1;
    }

    public static int dayToIndex(int day) {
        return day - 1;
    }

    private List<String> buildYearNames(boolean isLunar) {
        List<String> years = new ArrayList<String>();
        if (isLunar) {
            for (int year = 1901; year <= 2049; year++) {
                years.add(year + "年");
            }
        } else {
            for (int year = 1901; year <= 2049; year++) {
                years.add(year + "年");
            }
        }
        return years;
    }

    private List<String> buildMonthNames(boolean isLunar) {
        List<String> monthes = new ArrayList<String>();
        if (isLunar) {
            for (int month = 1; month <= 12; month++) {
                // Lunar months take their names from LunarDate.lunarMonthName for each number 1 to
                // 12, plus the month suffix; solar months show the plain number.
                monthes.add(LunarDate.lunarMonthName(month) + "月");
            }
        } else {
            for (int month = 1; month <= 12; month++) {
                monthes.add((month) + "月");
            }
        }
        return monthes;
    }

    // lunar=true，则birthDate为阴历出生日期
    private List<String> buildDayNames(int year, int month, boolean isLunar) {
        // The list length equals the month's day count from CalendarUtil, so valid day indexes
        // depend on the current year and month.
        List<String> days = new ArrayList<String>();
        if (isLunar) {
            int MonthDays = CalendarUtil.getLunarMonthDays(year, month);
            for (int day = 1; day <= MonthDays; day++) {
                days.add(LunarDate.lunarDayName(day));
            }
        } else {
            int MonthDays = CalendarUtil.getSolarMonthDays(year, month);
            for (int day = 1; day <= MonthDays; day++) {
                days.add(day + "日");
            }
        }
        return days;
    }

    public List<String> getYears() {
        return yearList;
    }

    public List<String> getMonths() {
        return monthList;
    }

    public List<String> getDays() {
        return dayList;
    }
}
