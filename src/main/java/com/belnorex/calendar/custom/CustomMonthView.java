/*
 * Draws each day cell of a month calendar page as white text: the date number, the lunar label, a
 * translucent disc for the selected day, a ring for today, a dot for days with a schedule, and
 * corner badges for statutory holidays and makeup workdays. Holiday and workday dates are read
 * once, in the field initializers, from JSON strings that BFYConfig returns for fixed keys. They
 * are stored as unpadded year-month-day strings. Each drawn cell is then matched against them by
 * exact string comparison. Weekend columns (week values 0 and 6) are drawn in half-transparent
 * white.
 */
package com.belnorex.calendar.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.belnorex.calendar.R;
import com.belnorex.calendar.base.MyApplication;
import com.belnorex.calendar.calendarview.Calendar;
import com.belnorex.calendar.calendarview.MonthView;
import com.belnorex.calendar.utils.CommonUtil;
import com.belnorex.calendar.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义月历
 */

public class CustomMonthView extends MonthView {
    private int mRadius;
    private Paint mTextPaint = new Paint();
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    /**
     * Both badge bitmaps are decoded once per view instance, when fields are initialised after the
     * super constructor, and are reused for every cell drawn.
     */
    Bitmap holiday = BitmapFactory.decodeResource(getResources(), R.mipmap.home_icon_holiday);
    Bitmap work = BitmapFactory.decodeResource(getResources(), R.mipmap.home_icon_work);

    private float mCircleRadius; // 圆点半径
    private int mPadding; // 撑开内容
    private float mSchemeBaseLine; // 日程基准线
    private float mPointRadius;
    /**
     * Filled once, while the view is constructed; later draws only read these lists, so config
     * changes after construction are not seen by this view.
     */
    private List<Holidays> lawHolidays = getHolidays();
    private List<String> extraWorkdays = getExtraWorkdays();
    Paint mPaintCircle;
    Context context;
    public CustomMonthView(Context context) {
        super(context);
        this.context = context;
        mPaintCircle = new Paint();
        mPaintCircle.setStyle(Paint.Style.STROKE);
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setStrokeWidth(2);
        mPaintCircle.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(Color.WHITE);
        mSolarTermTextPaint.setColor(getResources().getColor(R.color.black));
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(getResources().getColor(R.color.color_ffffff_20));
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);
        mCurMonthTextPaint.setTypeface(MyApplication.BEBAS);
        mSchemeTextPaint.setTypeface(MyApplication.BEBAS);
        mSelectTextPaint.setTypeface(MyApplication.BEBAS);
        mCurDayTextPaint.setTypeface(MyApplication.BEBAS);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // The circle radius, plus half the font's full height, minus its descent, plus 1dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
    }
    boolean isFestival;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only message code 8 carries the festival flag; every other event is ignored.
        if (event.getMessage() == 8) {
            isFestival = event.isFestival;
        }
    }

    @Override
    protected void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());

        // Integer arithmetic divides before multiplying, e.g. a 100px-wide, 110px-tall cell gives
        // 100 / 11 = 9, then 9 * 5 = 45px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // A circle centred in the cell, filled with the selection paint.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Days outside the displayed month get no schedule dot, matching onDrawText, which leaves
        // those cells blank.
        isSelected(calendar);

        if (!calendar.isCurrentMonth()) {
            return;
        }
        int week = calendar.getWeek();
        if (week == 0 || week == 6) {
            mPointPaint.setColor(getResources().getColor(R.color.white_50));
        }else {
            mPointPaint.setColor(getResources().getColor(R.color.white));
        }

        // The dot sits just right of centre (shifted by half its own radius) and below the lunar
        // line, e.g. with mRadius 45 the vertical offset adds 45 * 9 / 12 = 33px after the text
        // size.
        canvas.drawCircle(x + mItemWidth / 2 + mPointRadius / 2 ,
                y + mItemHeight / 3 + mSelectTextPaint.getTextSize() + mRadius * 9 / 12, mPointRadius, mPointPaint);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Cells of adjacent months are left empty: neither number nor lunar text is drawn.
        if (!calendar.isCurrentMonth()) {
            return;
        }

        final int cx = x + mItemWidth / 2;
        // Moving the text origin up by a sixth of the cell height leaves room under the lunar line
        // for the schedule dot.
        final int top = y - mItemHeight / 6;

        mCurMonthTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(getResources().getColor(R.color.transparent));
        // 显示其他月农历时的文字颜色
        mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);
        // The paints are shared by every cell, so each colour is set again per cell. Otherwise a
        // weekend's half-transparent colour would carry over into the next weekday.
        int week = calendar.getWeek();
        if (week == 0 || week == 6) {
            mPointPaint.setColor(getResources().getColor(R.color.white_50));
            mSchemeTextPaint.setColor(getResources().getColor(R.color.white_50));
            mSelectTextPaint.setColor(getResources().getColor(R.color.white_50));
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.white_50));
            if (!isSelected) {
                mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.white_50));
            }
            // A selected weekend date uses full white for its number, so it reads clearly over the
            // selection disc.
            if (isSelected) {
                mCurMonthTextPaint.setColor(getResources().getColor(R.color.white));
            }
        }else {
            mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.white));
            mPointPaint.setColor(getResources().getColor(R.color.white));
            mSchemeTextPaint.setColor(getResources().getColor(R.color.white));
            mSelectTextPaint.setColor(getResources().getColor(R.color.white));
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.white));
        }

        float baselineSolar = y + mItemHeight / 3 + mSelectTextPaint.getTextSize();

        // 0 means not a holiday; 1, 2 and 3 mark the first, middle and last day of a holiday run,
        // as built in getAllDays.
        int selecJia = isSelecJia(calendar);

        mPaintCircle.setStrokeWidth(2);
        mOtherMonthTextPaint.setStrokeWidth(2);
        mPaintCircle.setStrokeWidth(3);
        // Solid unless this cell is in a holiday; the paint is shared by all cells.
        mPaintCircle.setPathEffect(null);
        // Within a holiday, today's ring is dashed: 10px drawn, 10px gap. The ring itself only
        // appears on the current day, further down.
        if (selecJia != 0) {
            mPaintCircle.setPathEffect(null);
            if (week == 0 || week == 6) {
                mCurMonthTextPaint.setColor(getResources().getColor(R.color.white_50));
            }else {
                mCurMonthTextPaint.setColor(getResources().getColor(R.color.white));
            }
            mPaintCircle.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));
        }
        if (isSelected) {//选中
            // Drawn first at 11/24 of the cell height, so the date and lunar text painted next sit
            // on top of the translucent disc.
            canvas.drawCircle(cx, y + mItemHeight * 11 / 24, mRadius, mCurrentDayPaint);
            mSelectTextPaint.setColor(getResources().getColor(R.color.white));
            // The lunar line's baseline is the date baseline pushed down by five sixths of the
            // text size.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + top + mOtherMonthTextPaint.getTextSize() * 5 / 6,
                    mSelectedLunarTextPaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSelectTextPaint
                            : mOtherMonthTextPaint);
        } else if (hasScheme) {//有日程
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + top + mOtherMonthTextPaint.getTextSize() * 5 / 6,
                    mCurMonthLunarTextPaint);

        } else {//无选中无日程
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + top + mOtherMonthTextPaint.getTextSize() * 5 / 6,
                    mCurMonthLunarTextPaint);
        }

        // This comes after the three text branches. Today's number is drawn again over the ring,
        // with its colour reset by weekday, which replaces the full white that a selected cell set
        // just above.
        if (calendar.isCurrentDay()) {
            mPaintCircle.setStrokeWidth(5);
            canvas.drawCircle(cx, y + mItemHeight * 11 / 24, mRadius, mPaintCircle);
            if (week == 0 || week == 6) {
                mSelectTextPaint.setColor(getResources().getColor(R.color.white_50));
            }else {
                mSelectTextPaint.setColor(getResources().getColor(R.color.white));
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint );
        }

        // 假期角标
        if (selecJia != 0) {
            // The badge is centred, then pushed right by a third of the cell, e.g. cell 90px and
            // bitmap 30px gives x1 = 30 plus 30, so the badge spans 60 to 90 and touches the right
            // edge.
            int x1 = (mItemWidth - holiday.getWidth()) / 2;
            canvas.drawBitmap(holiday, x + x1 + mItemWidth / 3, y + mItemHeight * 3 / 24, new Paint());
        }

        // 补班角标
        if (isSelecWorke(calendar)) {
            int x1 = (mItemWidth - work.getWidth()) / 2;
            canvas.drawBitmap(work, x + x1 + mItemWidth / 3, y + mItemHeight * 3 / 24, new Paint());
        }
    }

    /**
     * 判断是不是补班
     */
    public boolean isSelecWorke(Calendar calendar) {
        // Built from the numeric fields with no zero padding, so stored entries match only if they
        // use the same unpadded form.
        String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        boolean b = false;
        // A linear scan over the list, stopping at the first exact match.
        for (String date1 : extraWorkdays) {
            if (date1.equals(date)) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * 判断是不是休息，不是返回0，假期为休息日第一天检测值为1，
     * 假期中间的日子检测值为2，
     * 假期为休息日最后一天（至少三天的假期）检测值为3
     */
    public int isSelecJia(Calendar calendar) {
        // Same key format as isSelecWorke. If a date was added twice, the first entry wins; those
        // loaded from "last_holiday" come first.
        String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        int b = 0;
        for (Holidays holidays : lawHolidays) {
            if (holidays.day.equals(date)) {
                b = holidays.index;
                break;
            }
        }
        return b;
    }

    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reassigns the field before filling it, because getHoliday and getAllDays append to
     * lawHolidays directly. This runs from the field initializer, and "last_holiday" is read
     * before "holiday".
     */
    private List<Holidays> getHolidays() {
        lawHolidays = new ArrayList<>();
        getHoliday("last_holiday");
        getHoliday("holiday");
        return lawHolidays;
    }


    /**
     * One holiday date, paired with its position marker (1 first, 2 middle, 3 last).
     */
    public class Holidays {
        public String day;
        public int index;

        public Holidays(String day, int index) {
            this.day = day;
            this.index = index;
        }
    }

    /*
     * 从配置里面获取休息的时间
     * */
    private void getHoliday(String time) {
        // Indexes 0–4 are always tried; a festival missing from this config adds nothing.
        getAllDays(0, time);
        getAllDays(1, time);
        getAllDays(2, time);
        getAllDays(3, time);
        getAllDays(4, time);
        // If the combined mid-autumn/national-day entry lacks a start date or a count, the two
        // festivals are read separately (6 and 7). Otherwise only the combined range (5) is used.
        if (parseJson("mid_autumn_festival_and_national_day", BFYConfig.getOtherParamsForKey(time, ""))
                .equals("0")
                || parseJson("mid_autumn_festival_and_national_day_number", BFYConfig.getOtherParamsForKey(time, ""))
                .equals("0")) {
            getAllDays(6, time);
            getAllDays(7, time);
        } else {
            getAllDays(5, time);
        }
    }

    private void getAllDays(int i, String time) {
        String days;
        String number;
        // Each index maps to a pair of JSON keys: the holiday's start date and its number of days
        // off.
        switch (i) {
            case 0:
                days = "new_years_day";
                number = "new_years_day_number";
                break;
            case 1:
                days = "chinese_new_year";
                number = "chinese_new_year_number";
                break;
            case 2:
                days = "ching_ming_festival";
                number = "ching_ming_festivalNumber";
                break;
            case 3:
                days = "laborday";
                number = "laborday_number";
                break;
            case 4:
                days = "dragon_boat_festival";
                number = "dragon_boat_festival_number";
                break;
            case 5:
                days = "mid_autumn_festival_and_national_day";
                number = "mid_autumn_festival_and_national_day_number";
                break;
            case 6:
                days = "mid_autumn_festival";
                number = "mid_autumn_festival_number";
                break;
            case 7:
                days = "national_day";
                number = "national_day_number";
                break;
            default:
                days = "";
                number = "";
                break;
        }

        // Either key being absent, empty or "0" skips the festival, since parseJson uses "0" for
        // all of these.
        if (parseJson(days, BFYConfig.getOtherParamsForKey(time, "")).equals("0")
                || parseJson(number, BFYConfig.getOtherParamsForKey(time, ""))
                .equals("0")) {

        } else {
            // A count that isn't numeric makes Integer.valueOf throw NumberFormatException; this
            // propagates out of view construction.
            int num = Integer.valueOf(parseJson(number, BFYConfig.getOtherParamsForKey(time, "")));
            String daysStr = parseJson(days, BFYConfig.getOtherParamsForKey(time, ""));
            List<String> strings = new ArrayList<>();
            if (num == 1) {
                lawHolidays.add(new Holidays(CommonUtil.deleteMonthZero(daysStr), 1));
            } else {
                // The end date is the start date plus count − 1 days; the days in between come
                // from CommonUtil.getDays.
                String addTime = CommonUtil.getDateAfter(daysStr, num - 1);
                if (addTime != null) {
                    strings = CommonUtil.getDays(daysStr, addTime);
                }
                if (strings != null && strings.size() != 0) {
                    int j = 0;
                    for (String dateStr : strings) {
                        // Positions come from the list order: with a count of 2 the days get 1 and
                        // 2, with 3 or more they get 1, then 2s, then 3. So a 3 is only given to
                        // runs of at least three days.
                        if (j == 0) {
                            lawHolidays.add(new Holidays(CommonUtil.deleteMonthZero(dateStr), 1));
                        } else if (strings.size() - 1 == j && strings.size() >= 3) {
                            lawHolidays.add(new Holidays(CommonUtil.deleteMonthZero(dateStr), 3));
                        } else {
                            lawHolidays.add(new Holidays(CommonUtil.deleteMonthZero(dateStr), 2));
                        }
                        j++;
                    }
                }
            }
        }
    }


    private static String parseJson(String key, String json) {
        // "0" doubles as the "no value" result, so a stored value of "0" can't be told apart from
        // a missing key, empty input or malformed JSON.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(json)) {
            return "0";
        }
        String str = "0";
        try {
            JSONObject reader = new JSONObject(json);
            if (reader.has(key)) {
                // org.json's getString coerces non-string values, so a numeric count such as 3
                // comes back as "3".
                str = reader.getString(key);
                return (TextUtils.isEmpty(str)) ? "0" : str;
            } else {
                return "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    private List<String> getExtraWorkdays() {
        extraWorkdays = new ArrayList<>();
        // For each of the ten keys, "last_holiday_work" is read before "holiday_work", so the list
        // interleaves the two configs.
        for (int i = 0; i < 10; i++) {
            getAllDaysTwo(i, "last_holiday_work");
            getAllDaysTwo(i, "holiday_work");
        }
        return extraWorkdays;
    }



    /**
     * Each key holds a single makeup-workday date, not a range. The "_two" keys give the spring
     * festival and national day a second makeup workday.
     */
    private void getAllDaysTwo(int i, String time) {
        String days;
        switch (i) {
            case 0:
                days = "new_years_day";
                break;
            case 1:
                days = "chinese_new_year";
                break;
            case 2:
                days = "chinese_new_year_two";
                break;

            case 3:
                days = "ching_ming_festival";
                break;
            case 4:
                days = "laborday";
                break;
            case 5:
                days = "dragon_boat_festival";
                break;
            case 6:
                days = "mid_autumn_festival_and_national_day";
                break;
            case 7:
                days = "mid_autumn_festival";
                break;
            case 8:
                days = "national_day";
                break;
            case 9:
                days = "national_day_two";
                break;
            default:
                days = "";
                break;
        }

        // An absent or empty key yields "0" and adds nothing.
        if(!parseJson(days, BFYConfig.getOtherParamsForKey(time, "")).equals("0")){
            String timeDay = parseJson(days, BFYConfig.getOtherParamsForKey(time,""));
            extraWorkdays.add(CommonUtil.deleteMonthZero(timeDay));
        }
    }


}
