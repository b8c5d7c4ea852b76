/*
 * Draws one day cell of a month grid in a fixed order: selected background, then schedule mark,
 * then text. Subclasses supply all three hooks. The view registers with the default EventBus while
 * attached to a window and unregisters on detach. Both steps check isRegistered first, so a
 * repeated attach never registers twice.
 */
package com.belnorex.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import org.greenrobot.eventbus.EventBus;

/**
 * 月视图：6 行 7 列画出一个月（前后月份的日子标为非本月），点击选中某天。
 * 子类（CustomMonthView）带 @Subscribe 方法，所以显示期间注册 EventBus。
 */
public abstract class MonthView extends BaseView {

    /** 当前选中的日子（月份 1-12），日期选择器也读写它 */
    public static Calendar select;

    public MonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /**
     * onDrawSelected is called only for the selected day, and its return value decides whether
     * that day's scheme mark is drawn. For example, with isSelected and hasScheme both true and
     * the hook returning false, only the selected background and the text appear.
     */
    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // onDrawSelected 返回 true 时选中的日子也画日程标记
        boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus register throws when the subscriber is already registered, so the check guards
        // against a second attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
