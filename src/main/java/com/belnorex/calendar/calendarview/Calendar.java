/*
 * Holds one calendar day. Its date fields go through accessors, while CalendarView sets the
 * weekday, month and today flags and the lunar, festival and solar-term texts directly, and
 * BaseView refreshes the scheme before each draw.
 */
package com.belnorex.calendar.calendarview;

import java.io.Serializable;

/**
 * 日历中的一天：公历年月日（月份 1-12）、星期（0 为周日）、格子下方的农历文字与日程标记。
 * 按年月日比较相等。
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    int week;
    boolean currentMonth;
    boolean currentDay;
    String lunar;
    String scheme;
    String solarTerm;
    String gregorianFestival = "";

    public Calendar() {
    }

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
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

    public int getWeek() {
        return week;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public String getLunar() {
        return lunar;
    }

    /** 有日程时非空 */
    public String getScheme() {
        return scheme;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    /** 当天的节日名，没有时为 "" */
    public String getGregorianFestival() {
        return gregorianFestival;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        // Only the date counts, so cells built on different pages for the same date are equal.
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        // Packs the date into one number, e.g. 2020-3-5 gives (2020 * 100 + 3) * 100 + 5 =
        // 20200305, consistent with equals.
        return (year * 100 + month) * 100 + day;
    }

    /** 与 DateUtils.getTime(Date) 同一格式，如 2020-3-5 */
    @Override
    public String toString() {
        // Has no zero padding; BaseView looks up scheme texts by this exact string.
        return year + "-" + month + "-" + day;
    }
}
