/*
 * Draws one day cell of a single-row week strip in the same order as the month grid: selected
 * background, then scheme mark, then text. The drawCell inherited from BaseView passes y, but
 * these hooks receive only x, so the subclass decides the vertical position itself.
 */
package com.belnorex.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 周视图：一行 7 天，绘制钩子只带 x。
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Only the selected day calls onDrawSelected, and a false return there hides that day's
        // scheme mark.
        boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
