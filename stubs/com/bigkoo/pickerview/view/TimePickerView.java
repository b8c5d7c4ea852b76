// Replacement for Android-PickerView's time picker (com.bigkoo.pickerview): year/month/day/hour/
// minute/second wheels within the range; lunar mode (android.icu ChineseCalendar) shows the lunar
// year, month (leap months as 闰X月) and day and still returns the solar Date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    // ICU's extended Chinese year minus this is the solar year in which the lunar year begins.
    private static final int LUNAR_EPOCH = 2637;

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] first = new int[6];
    private boolean lunar;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener,
                          boolean[] type, Calendar date, Calendar startDate, Calendar endDate, int textSize) {
        super(context, layoutRes, customListener, "timepicker", true);
        this.listener = listener;
        // With no range given the wheels run from 1901-01-01 to 2099-12-31, a year less at each
        // end than the library's default range of 1900 to 2100.
        start = (Calendar) (startDate != null ? startDate : day(1901, 0, 1)).clone();
        end = (Calendar) (endDate != null ? endDate : day(2099, 11, 31)).clone();
        for (int i = 0; i < wheels.length; i++) {
            if (!type[i]) continue;
            wheels[i] = addWheel(textSize);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel());
        }
        setDate(date != null ? date : Calendar.getInstance());
    }

    /** Selects the date, kept within the range. */
    public void setDate(Calendar date) {
        current.setTimeInMillis(Math.max(start.getTimeInMillis(), Math.min(end.getTimeInMillis(), date.getTimeInMillis())));
        refresh();
    }

    public void setLunarCalendar(boolean lunar) {
        this.lunar = lunar;
        refresh();
    }

    /** Gives the selected (solar) date to the listener. */
    public void returnData() {
        listener.onTimeSelect(current.getTime(), rootView);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c;
    }

    // A wheel's range is narrowed to the range's bound while every larger field equals that bound.
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < wheels.length; i++) {
            int f = FIELDS[i];
            int min = atStart ? Math.max(current.getActualMinimum(f), start.get(f)) : current.getActualMinimum(f);
            int max = atEnd ? Math.min(current.getActualMaximum(f), end.get(f)) : current.getActualMaximum(f);
            atStart &= current.get(f) == start.get(f);
            atEnd &= current.get(f) == end.get(f);
            first[i] = min;
            if (wheels[i] == null || (lunar && i < 3)) continue;
            String[] labels = new String[max - min + 1];
            // Each entry carries its unit, so MONTH value 2 shows 3月, whatever isCenterLabel was
            // set to; the library can show the unit on the centre row only.
            for (int v = min; v <= max; v++) labels[v - min] = (f == Calendar.MONTH ? v + 1 : v) + UNITS[i];
            fill(wheels[i], labels, current.get(f) - min);
        }
        if (lunar) refreshLunar();
    }

    private void onWheel() {
        int[] v = new int[wheels.length];
        for (int i = 0; i < v.length; i++) v[i] = wheels[i] == null ? current.get(FIELDS[i]) : first[i] + wheels[i].getValue();
        Calendar c = (Calendar) current.clone();
        if (lunar) {
            c.setTimeInMillis(lunarToSolar());
            v[0] = c.get(Calendar.YEAR);
            v[1] = c.get(Calendar.MONTH);
            v[2] = c.get(Calendar.DAY_OF_MONTH);
        }
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, v[0]);
        c.set(Calendar.MONTH, v[1]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(v[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < v.length; i++) c.set(FIELDS[i], v[i]);
        setDate(c);
    }

    private void refreshLunar() {
        ChineseCalendar cc = lunarOf(current);
        int year = lunarYear(cc);
        int firstYear = lunarYear(lunarOf(start));
        String[] years = new String[lunarYear(lunarOf(end)) - firstYear + 1];
        for (int i = 0; i < years.length; i++) years[i] = (firstYear + i) + "年";
        List<int[]> months = lunarMonths(year);
        String[] monthLabels = new String[months.size()];
        int monthIndex = 0;
        for (int i = 0; i < monthLabels.length; i++) {
            int[] m = months.get(i);
            monthLabels[i] = (m[1] == 1 ? "闰" : "") + LUNAR_MONTHS[m[0]] + "月";
            if (m[0] == cc.get(ChineseCalendar.MONTH) && m[1] == cc.get(ChineseCalendar.IS_LEAP_MONTH)) monthIndex = i;
        }
        String[] days = new String[cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)];
        for (int d = 1; d <= days.length; d++) days[d - 1] = dayName(d);
        if (wheels[0] != null) fill(wheels[0], years, year - firstYear);
        if (wheels[1] != null) fill(wheels[1], monthLabels, monthIndex);
        if (wheels[2] != null) fill(wheels[2], days, cc.get(ChineseCalendar.DAY_OF_MONTH) - 1);
    }

    /** The solar millis (local midnight) of the lunar date on the wheels. */
    private long lunarToSolar() {
        ChineseCalendar cc = lunarOf(current);
        int year = wheels[0] == null ? lunarYear(cc) : lunarYear(lunarOf(start)) + wheels[0].getValue();
        List<int[]> months = lunarMonths(year);
        int[] month = wheels[1] == null ? new int[]{cc.get(ChineseCalendar.MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH)}
                : months.get(Math.min(wheels[1].getValue(), months.size() - 1));
        int day = wheels[2] == null ? cc.get(ChineseCalendar.DAY_OF_MONTH) : wheels[2].getValue() + 1;
        ChineseCalendar target = lunarDay(year, month[0], month[1], 1);
        target.set(ChineseCalendar.DAY_OF_MONTH, Math.min(day, target.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)));
        return target.getTimeInMillis();
    }

    private static ChineseCalendar lunarOf(Calendar c) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.setTimeInMillis(c.getTimeInMillis());
        return cc;
    }

    private static ChineseCalendar lunarDay(int year, int month, int leap, int day) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, year + LUNAR_EPOCH);
        cc.set(ChineseCalendar.MONTH, month);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leap);
        cc.set(ChineseCalendar.DAY_OF_MONTH, day);
        return cc;
    }

    private static int lunarYear(ChineseCalendar cc) {
        return cc.get(ChineseCalendar.EXTENDED_YEAR) - LUNAR_EPOCH;
    }

    /** {month, isLeap} of each month of a lunar year, leap month included. */
    private static List<int[]> lunarMonths(int year) {
        List<int[]> months = new ArrayList<>();
        for (ChineseCalendar cc = lunarDay(year, 0, 0, 1); lunarYear(cc) == year; cc.add(ChineseCalendar.MONTH, 1)) {
            months.add(new int[]{cc.get(ChineseCalendar.MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH)});
        }
        return months;
    }

    private static String dayName(int d) {
        if (d <= 10) return "初" + NUMBERS[d - 1];
        if (d < 20) return "十" + NUMBERS[d - 11];
        if (d == 20) return "二十";
        return d < 30 ? "廿" + NUMBERS[d - 21] : "三十";
    }
}
