package com.belnorex.calendar.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.belnorex.calendar.R;
import com.belnorex.calendar.calendarview.Calendar;
import com.belnorex.calendar.calendarview.WeekView;

/**
 * Week row that draws each day as a centred day number with lunar text below it. The selected day
 * or today gets a filled circle behind it, and scheme days get a small dot near the top.
 */
public class CustomWeekView extends WeekView {

    private Paint mTextPaint = new Paint();

    private Paint mSolarTermTextPaint = new Paint();

    private Paint mPointPaint = new Paint();

    private Paint mCurrentDayPaint = new Paint();

    private Paint mSchemeBasicPaint = new Paint();

    private int mRadius;

    private int mPadding;

    private float mCircleRadius;

    private float mPointRadius;

    private float mSchemeBaseLine;

    public CustomWeekView(Context context) {
        super(context);

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        // 节气颜色
        mSolarTermTextPaint.setColor(getResources().getColor(R.color.black));
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);



        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(Color.WHITE);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);

        // 今天的背景色
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xffEAEAEA);


        // dipToPx rounds to whole pixels. At density 3.0, 7dp becomes 21px, 3dp becomes 9px and
        // 2dp becomes 6px.
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        // 使用软件图层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // Both calls set the same view-wide software layer, so the second call's paint replaces
        // the first as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
    }


    /**
     * Will be called when starting measurement
     */
    @Override
    protected void onPreviewHook() {
        // The solar-term paint copies the lunar text size so that swapping between the two paints
        // never changes the text size.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division happens before the multiply. Width 100 and height 60 give 60 / 11 = 5,
        // then 5 * 5 = 25px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * Draws the circular background of the selected day
     *
     * @param canvas     canvas
     * @param calendar   temp
     * @param x         the Starting X position of the drawing
     * @param hasScheme  whether it has schemes
     * @return always true
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * Draws the scheme marker point
     * @param canvas    canvas
     * @param calendar  temp
     * @param x         the Starting X position of the drawing
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

        // mPointPaint is shared with onDrawText, so its colour has to be set on every call: white
        // on the selected circle, gray otherwise.
        if (isSelected(calendar)) {
            mPointPaint.setColor(Color.WHITE);
        } else {
            mPointPaint.setColor(Color.GRAY);
        }
        // The dot sits at three times the padding from the top. At density 3.0 that is 9px * 3 =
        // 27px.
        canvas.drawCircle(x + mItemWidth / 2, mPadding * 3, mPointRadius, mPointPaint);
    }

    /**
     * When the background is drawn, the text is drawn
     * @param canvas     canvas
     * @param calendar   temp
     * @param x          the Starting X position of the drawing
     * @param hasScheme  whether it has schemes
     * @param isSelected if true is selected otherwise not
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        int cx = x + mItemWidth / 2;
        // The day number is lifted above the base line and the lunar text is pushed below it. A
        // 60px cell gives -10 and +6.
        int top = -mItemHeight / 6;

        // Today, when unselected, gets the gray circle plus a red dot, whatever colour onDrawScheme
        // left in the shared mPointPaint.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, mItemHeight / 2, mRadius, mCurrentDayPaint);
            mPointPaint.setColor(Color.RED);
            canvas.drawCircle(x + mItemWidth / 2, mPadding * 3, mPointRadius, mPointPaint);
        }

        // These colours are reassigned on every draw, so they override any values the paints held
        // before.
        mCurMonthTextPaint.setColor(0xff333333);
        mCurMonthLunarTextPaint.setColor(0xffCFCFCF);

        //日期颜色 暂时不做区分
        mSchemeTextPaint.setColor(0xff333333);
        //节日颜色
        mSchemeLunarTextPaint.setColor(0xffCFCFCF);

        //其他月份颜色 暂时不做区分
        mOtherMonthTextPaint.setColor(0xffe1e1e1);
        mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);

        // Selected takes precedence over scheme, and scheme over plain. A selected day therefore
        // ignores today and scheme styling.
        if (isSelected) {
            //绘制日期
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
            //绘制阴历
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            //绘制日期
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            //绘制阴历
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    !TextUtils.isEmpty(calendar.getSolarTerm()) || !TextUtils.isEmpty(calendar.getGregorianFestival()) ?
                            mSolarTermTextPaint : mSchemeLunarTextPaint);
        } else {
            //绘制日期
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            //绘制阴历
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ? !TextUtils.isEmpty(calendar.getSolarTerm()) || !TextUtils.isEmpty(calendar.getGregorianFestival()) ?
                                    mSolarTermTextPaint : mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

    /**
     * Adding 0.5 rounds half up for positive input. 2dp at density 1.5 gives 3.0 + 0.5, which
     * truncates to 3.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
