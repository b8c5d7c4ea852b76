/*
 * A horizontal weekday bar whose selection and week-start hooks do nothing here, leaving
 * subclasses to react to them.
 */
package com.belnorex.calendar.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 日历上方的星期栏。weekStart：1 周日开始，2 周一开始，7 周六开始。
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    /** 这一天在栏中的列号 */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        // Adding 8 before the modulo keeps the sum positive; getWeek() 1 with weekStart 2 gives (1
        // - 2 + 8) % 7 = 0.
        return (calendar.getWeek() - weekStart + 8) % 7;
    }
}
