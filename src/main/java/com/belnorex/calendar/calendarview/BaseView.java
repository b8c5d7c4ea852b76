/*
 * Draws a grid of day cells, seven to a row, and turns taps into selections. setup gives the view
 * its CalendarView delegate, its list of days and the row height. onDraw derives the cell width
 * and text baseline, refreshes each day's scheme from the delegate's map and passes every cell to
 * the subclass's drawCell. onTouchEvent maps a short tap to a cell and asks the delegate to select
 * it.
 */
package com.belnorex.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * MonthView 与 WeekView 共用的部分：画笔、格子尺寸、逐格绘制和点击选中。
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = textPaint(0xffffffff, 16);
    protected Paint mOtherMonthTextPaint = textPaint(0x80ffffff, 16);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xffffffff, 10);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0x80ffffff, 10);
    protected Paint mSchemeTextPaint = textPaint(0xffffffff, 16);
    protected Paint mSchemeLunarTextPaint = textPaint(0xffffffff, 10);
    protected Paint mSelectTextPaint = textPaint(0xffffffff, 16);
    protected Paint mSelectedLunarTextPaint = textPaint(0xffffffff, 10);
    protected Paint mCurDayTextPaint = textPaint(0xffffffff, 16);
    protected Paint mCurDayLunarTextPaint = textPaint(0xffffffff, 10);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mDelegate;
    List<Calendar> mItems;
    private float mDownX, mDownY;

    BaseView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x33ffffff);
    }

    private Paint textPaint(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        return paint;
    }

    void setup(CalendarView delegate, List<Calendar> items) {
        mDelegate = delegate;
        mItems = items;
        mItemHeight = delegate.mItemHeight;
    }

    /**
     * Called once per draw, after the cell size and baseline are known and before any cell is
     * drawn; empty here.
     */
    protected void onPreviewHook() {
    }

    /**
     * Compares by year, month and day, so the selected date is highlighted on any page that holds
     * a cell for it.
     */
    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(mDelegate.getSelectedCalendar());
    }

    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) return;
        // Integer division can leave up to six pixels at the right edge, which is why taps clamp
        // the column to 6.
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            // Scheme text is re-read on every draw, so a new map from setSchemeDate shows once the
            // pages are invalidated.
            calendar.scheme = mDelegate.mSchemes.get(calendar.toString());
            // Cell i sits in column i % 7 and row i / 7: with 102 px cells and 112 px rows, i = 9
            // is drawn at x = 204, y = 112.
            drawCell(canvas, calendar, i % 7 * mItemWidth, i / 7 * mItemHeight,
                    calendar.scheme != null, isSelected(calendar));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mItems != null && mItemWidth > 0) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // A finger that moved more than the touch slop on either axis counts as a swipe and
            // selects nothing.
            if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) return true;
            // 其他月份的格子不显示，点了不选中
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            // With 720 px width, cells are 102 px, so x = 719 gives column 7, clamped to 6; y =
            // 250 with 112 px rows gives row 2, so the index is 14 + 6 = 20.
            if (index >= 0 && index < mItems.size() && mItems.get(index).isCurrentMonth()) {
                mDelegate.select(mItems.get(index), true);
                performClick();
            }
        }
        return true;
    }
}
