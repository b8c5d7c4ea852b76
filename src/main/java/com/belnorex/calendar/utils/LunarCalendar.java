/*
 * Converts Gregorian dates to Chinese lunar dates through one shared ICU ChineseCalendar. It
 * estimates solar-term days with the 21st-century C-value formula plus hard-coded corrections, and
 * names lunar, solar-term and Gregorian festivals. getLunarString converts a date once and builds
 * all its display strings from that single result.
 */
package com.belnorex.calendar.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 农历：农历日期（android.icu ChineseCalendar）、节日、节气
 */
public class LunarCalendar {

    /**
     * Index i falls in Gregorian month i / 2 + 1, two terms per month.
     */
    static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    // 21 世纪节气 C 值，顺序同 SOLAR_TERMS
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};
    /**
     * Indexed by lunar month minus 1; months 11 and 12 use their traditional names.
     */
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "冬月", "腊月"};
    /**
     * Indexed by day / 10, giving the prefix for days 1-9, 11-19, 21-29 and 31.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    /**
     * Indexed by digit value, from 0 to 10.
     */
    private static final String[] NUMBERS = {"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Both calendars are shared mutable state, which is why toLunar is synchronized.
     */
    private static final ChineseCalendar chinese = new ChineseCalendar();
    private static final GregorianCalendar gregorian = new GregorianCalendar();

    /**
     * 公历转农历：{农历年, 农历月(1-12), 农历日, 是否闰月(1/0)}
     */
    static synchronized int[] toLunar(int year, int month, int day) {
        gregorian.clear();
        // The Gregorian month is converted to 0-based, and the time is set to noon on that local
        // day.
        gregorian.set(year, month - 1, day, 12, 0);
        chinese.setTimeInMillis(gregorian.getTimeInMillis());
        // ICU's MONTH is 0-based, so 1 is added to get lunar months 1-12.
        int lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        // 一、二月里农历月份大于公历月份时，还是上一个农历年
        int lunarYear = lunarMonth > month ? year - 1 : year;
        return new int[]{lunarYear, lunarMonth, chinese.get(ChineseCalendar.DAY_OF_MONTH), chinese.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /**
     * 某年第 index 个节气（0 为小寒）在公历几号，index / 2 + 1 为其月份
     */
    static int getTermDay(int year, int index) {
        int y = year % 100;
        // Before the first four terms, the leap count uses the previous year. floorDiv keeps y = 0
        // at -1, where plain division would truncate to 0.
        int leap = index < 4 ? Math.floorDiv(y - 1, 4) : Math.floorDiv(y, 4);
        // For 2027 and index 2: y = 27, leap = floorDiv(26, 4) = 6, floor(27 * 0.2422 + 3.87) =
        // floor(10.41) = 10, so the day is 10 - 6 = 4.
        int day = (int) Math.floor(y * 0.2422 + TERM_C[index]) - leap;
        // 公式的已知例外
        if ((year == 2019 && index == 0) || (year == 2026 && index == 3) || (year == 2021 && index == 23)) {
            day--;
        } else if ((year == 2082 && index == 1) || (year == 2084 && index == 5) || (year == 2008 && index == 9)
                || (year == 2016 && index == 12) || (year == 2002 && index == 14) || (year == 2089 && (index == 19 || index == 20))) {
            day++;
        }
        return day;
    }

    /**
     * 当天的节气，没有时为 ""
     */
    static String getSolarTerm(int year, int month, int day) {
        // Month m holds terms 2(m - 1) and 2(m - 1) + 1; month 4 checks indices 6 and 7, so month
        // must be 1-12.
        int index = (month - 1) * 2;
        if (getTermDay(year, index) == day) {
            return SOLAR_TERMS[index];
        }
        if (getTermDay(year, index + 1) == day) {
            return SOLAR_TERMS[index + 1];
        }
        return "";
    }

    /**
     * 节日（农历节日、清明节、公历节日），没有时为 ""
     */
    public String getFestival(int year, int month, int day) {
        return getFestival(year, month, day, toLunar(year, month, day));
    }

    private String getFestival(int year, int month, int day, int[] lunar) {
        // Lunar festivals are only given in non-leap months; a leap month's fifteenth, for
        // example, is not a festival.
        if (lunar[3] == 0) {
            // The key is the lunar month times 100 plus the day, so the eighth month's fifteenth
            // is 815.
            switch (lunar[1] * 100 + lunar[2]) {
                case 101:
                    return "春节";
                case 115:
                    return "元宵节";
                case 505:
                    return "端午节";
                case 707:
                    return "七夕情人节";
                case 815:
                    return "中秋节";
                case 909:
                    return "重阳节";
            }
            // The last lunar month can end on day 29 or 30, so the next day is converted and this
            // day is New Year's Eve only if that next day is lunar 1-1.
            if (lunar[1] == 12 && lunar[2] >= 29) {
                // 除夕：第二天是正月初一
                Calendar next = new GregorianCalendar(year, month - 1, day + 1);
                int[] tomorrow = toLunar(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, next.get(Calendar.DAY_OF_MONTH));
                if (tomorrow[1] == 1 && tomorrow[2] == 1 && tomorrow[3] == 0) {
                    return "除夕";
                }
            }
        }
        // Qingming is solar term index 6, which always falls in April.
        if (month == 4 && getTermDay(year, 6) == day) {
            return "清明节";
        }
        // Reached only when no lunar festival matched, so lunar festivals take priority over
        // Gregorian ones on the same day.
        switch (month * 100 + day) {
            case 101:
                return "元旦节";
            case 214:
                return "情人节";
            case 308:
                return "妇女节";
            case 312:
                return "植树节";
            case 501:
                return "劳动节";
            case 504:
                return "青年节";
            case 601:
                return "儿童节";
            case 701:
                return "建党节";
            case 801:
                return "建军节";
            case 910:
                return "教师节";
            case 1001:
                return "国庆节";
            case 1225:
                return "圣诞节";
            default:
                return "";
        }
    }

    /**
     * [0] 农历月日（冬月初九、闰四月初五）[1] 农历日（初九）[2] 节日（同 getFestival，没有为 ""）
     * [3] 农历年（2024）[4] 节气（没有为 ""）[5] 公历日（9）[6] 农历月（冬月、闰四月）
     */
    public String[] getLunarString(int year, int month, int day) {
        int[] lunar = toLunar(year, month, day);
        // A leap month gets a prefix before the month name, taken from MONTHS by month minus 1.
        String monthText = (lunar[3] == 1 ? "闰" : "") + MONTHS[lunar[1] - 1];
        String dayText = getDayText(lunar[2]);
        // Reuses the converted lunar array for the festival lookup instead of converting the date
        // a second time.
        return new String[]{monthText + dayText, dayText, getFestival(year, month, day, lunar),
                String.valueOf(lunar[0]), getSolarTerm(year, month, day), String.valueOf(day), monthText};
    }

    private static String getDayText(int day) {
        // 10, 20 and 30 have fixed forms; other days join a tens prefix with a digit, so 9, 15 and
        // 21 map through indices 0/9, 1/5 and 2/1.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + NUMBERS[day % 10];
    }

    /**
     * 年份转大写：2024 -> 二〇二四
     */
    public static String getUpperYear(String year) {
        StringBuilder builder = new StringBuilder();
        for (char c : year.toCharArray()) {
            // Each digit indexes NUMBERS by c - '0', and any other character is copied unchanged.
            builder.append(Character.isDigit(c) ? NUMBERS[c - '0'] : String.valueOf(c));
        }
        return builder.toString();
    }

    public static String getWeekOfDate(Date date) {
        // Delegates to DateUtils.
        return DateUtils.getWeekOfDate(date);
    }
}
