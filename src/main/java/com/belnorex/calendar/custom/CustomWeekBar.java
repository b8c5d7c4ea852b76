/*
 * Labels the weekday header row and highlights the column of the selected date. The inflated
 * custom_week_bar layout must contain only TextViews, since every child is cast to one when
 * relabelling. The previous highlight's index is kept, so each selection clears the old child
 * before marking the new one.
 */
package com.belnorex.calendar.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.belnorex.calendar.R;
import com.belnorex.calendar.calendarview.Calendar;
import com.belnorex.calendar.calendarview.WeekBar;

/**
 * 自定义周视图
 */

public class CustomWeekBar extends WeekBar {

    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // mPreSelectedIndex starts at 0, so the first selection clears child 0.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(index).setSelected(true);
        mPreSelectedIndex = index;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekString(i, weekStart));
        }
    }

    private String getWeekString(int index, int weekStart) {
        String[] weekArray = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        // With a Monday start, index 6 wraps to array item 0. With a Saturday start, index 0 maps
        // to item 6.
        switch (weekStart) {
            case 1:
                // 周日开始
                return weekArray[index];
            case 2:
                // 周一开始
                return weekArray[index == 6 ? 0 : index + 1];
            default:
                // 周六开始
                return weekArray[index != 0 ? index - 1 : 6];
        }
    }
}
