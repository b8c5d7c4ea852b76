/*
 * Builds the calendar widget from a week bar and two pagers, a six-row month pager and a one-row
 * week pager. Month page p is year 2000 + p / 12, month p % 12 + 1. Week page w starts w * 7 days
 * after mFirstWeekDay, the Sunday on or before 2000-01-01. Both adapters create day views by
 * reflection and fill them with cached day lists. Every selection, whether from a tap, a swipe or
 * scrollToCalendar, goes through select, which moves both pagers, redraws them and notifies the
 * week bar and listeners.
 */
package com.belnorex.calendar.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.calendar.utils.LunarCalendar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历控件：星期栏 + 可左右滑动的月视图（或周视图）。视图类由 setViewClass 给出，按页反射创建。
 * 可选日期为 2000-2099 年。
 */
public class CalendarView extends LinearLayout {

    // 节气公式按 21 世纪算
    private static final int MIN_YEAR = 2000;
    private static final int MAX_YEAR = 2099;
    /** 周日开始 */
    private static final int WEEK_START = 1;

    /**
     * Row height in pixels, 56 dp; at xhdpi that is 112 px, so the month pager is 672 px tall. Day
     * views copy it in setup.
     */
    int mItemHeight;
    Map<String, String> mSchemes = new HashMap<>();
    private final ViewPager mMonthPager;
    private final ViewPager mWeekPager;
    private WeekBar mWeekBar;
    private Class<? extends MonthView> mMonthClass;
    private Class<? extends WeekView> mWeekClass;
    private final LocalDate mToday = LocalDate.now();
    private final long mFirstWeekDay;
    private Calendar mSelected;
    /**
     * Year and month last reported to the month listener; both start at 0, so the first select
     * always reports.
     */
    private int mYear, mMonth;
    /**
     * True while select moves the pagers, so the page listeners do not start a second selection.
     */
    private boolean mSyncing;
    /** 每页的日子按页缓存，农历只算一次；月页的键为页号，周页为 -1 - 页号 */
    private final Map<Integer, List<Calendar>> mPages = new HashMap<>();
    private final LunarCalendar mLunarCalendar = new LunarCalendar();
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        LocalDate first = LocalDate.of(MIN_YEAR, 1, 1);
        // 2000-01-01 is a Saturday, column 6, so mFirstWeekDay is the epoch day of Sunday
        // 1999-12-26, the start of week page 0.
        mFirstWeekDay = first.toEpochDay() - offset(first);
        mMonthPager = addPager(6);
        mWeekPager = addPager(1);
        mWeekPager.setVisibility(GONE);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mSyncing) return;
                // 滑到某月：本月选今天，其他月选 1 号
                int year = MIN_YEAR + position / 12, month = position % 12 + 1;
                // Page 242, for example, is March 2020. The chosen day is looked up in the cached
                // list, so mSelected is the same object the page draws.
                boolean now = year == mToday.getYear() && month == mToday.getMonthValue();
                List<Calendar> days = monthDays(position);
                select(days.get(days.indexOf(new Calendar(year, month, now ? mToday.getDayOfMonth() : 1))), false);
            }
        });
        mWeekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without a prior selection there is no weekday to keep, so swiping the week pager
                // does nothing.
                if (mSyncing || mSelected == null) return;
                // 滑到某周：选同一星期几
                select(weekDays(position).get(offset(LocalDate.of(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay()))), false);
            }
        });
    }

    private ViewPager addPager(int rows) {
        ViewPager pager = new ViewPager(getContext());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, rows * mItemHeight));
        return pager;
    }

    /** 设置月视图、周视图和星期栏的类，之后再 scrollToCurrent() 等 */
    public void setViewClass(Class<? extends MonthView> monthClass, Class<? extends WeekView> weekClass,
                             Class<? extends WeekBar> weekBarClass) {
        mMonthClass = monthClass;
        mWeekClass = weekClass;
        // create needs a public constructor taking a Context; the month and week classes must have
        // one too.
        mWeekBar = create(weekBarClass);
        addView(mWeekBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekBar.onWeekStartChange(WEEK_START);
        mMonthPager.setAdapter(new Pages(false));
        mWeekPager.setAdapter(new Pages(true));
    }

    private <T extends View> T create(Class<T> cls) {
        try {
            return cls.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException("can't create " + cls.getName(), e);
        }
    }

    /** true 显示一周一行，false 显示整月 */
    public void setWeekMode(boolean week) {
        mMonthPager.setVisibility(week ? GONE : VISIBLE);
        mWeekPager.setVisibility(week ? VISIBLE : GONE);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    /** 有日程的日子，键为 DateUtils.getTime(Date) 的格式（如 2020-3-5） */
    public void setSchemeDate(Map<String, String> schemes) {
        mSchemes = schemes;
        invalidatePages(mMonthPager);
        invalidatePages(mWeekPager);
    }

    /** 跳到并选中某天（月份 1-12），超出范围或已选中时不动 */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar(year, month, day);
        // Years outside 2000-2099 are ignored, as is the date already selected, so selecting it
        // again fires no listener.
        if (year < MIN_YEAR || year > MAX_YEAR || calendar.equals(mSelected)) return;
        // Month page for the date: 2020-3 gives (2020 - 2000) * 12 + 3 - 1 = 242.
        List<Calendar> days = monthDays((year - MIN_YEAR) * 12 + month - 1);
        select(days.get(days.indexOf(calendar)), false);
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonthValue();
    }

    public int getCurDay() {
        return mToday.getDayOfMonth();
    }

    void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        LocalDate date = LocalDate.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        // Moving the pagers fires onPageSelected; with the flag up, those callbacks return at once
        // instead of picking a different day.
        mSyncing = true;
        show(mMonthPager, (calendar.getYear() - MIN_YEAR) * 12 + calendar.getMonth() - 1);
        // Week page comes from days since mFirstWeekDay: 2000-01-02 is 10958 - 10951 = 7 days on,
        // so page 1.
        show(mWeekPager, (int) ((date.toEpochDay() - mFirstWeekDay) / 7));
        mSyncing = false;
        // Redraws the attached pages of both pagers, so the highlight moves even when neither
        // pager changed page.
        invalidatePages(mMonthPager);
        invalidatePages(mWeekPager);
        mWeekBar.onDateSelected(calendar, WEEK_START, isClick);
        // The month listener fires only when the year or month differs from the last one reported;
        // the select listener fires every time.
        if (calendar.getYear() != mYear || calendar.getMonth() != mMonth) {
            mYear = calendar.getYear();
            mMonth = calendar.getMonth();
            if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
        if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(calendar, isClick);
    }

    private static void show(ViewPager pager, int position) {
        // Jumps without animation and skips setCurrentItem when the pager is already on that page.
        if (pager.getCurrentItem() != position) pager.setCurrentItem(position, false);
    }

    private static void invalidatePages(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).invalidate();
        }
    }

    /** 这一天在一周中的列号 */
    private static int offset(LocalDate date) {
        // DayOfWeek runs from 1 (Monday) to 7 (Sunday), so % 7 puts Sunday at 0; with WEEK_START 1
        // the result keeps that value, Saturday giving 6.
        return (date.getDayOfWeek().getValue() % 7 - WEEK_START + 8) % 7;
    }

    List<Calendar> monthDays(int position) {
        List<Calendar> days = mPages.get(position);
        if (days == null) {
            int month = position % 12 + 1;
            LocalDate first = LocalDate.of(MIN_YEAR + position / 12, month, 1);
            days = new ArrayList<>();
            // Fills 42 cells from the Sunday on or before the 1st: January 2000 starts on
            // 1999-12-26, giving 6 December days, 31 January days and 5 February days, with only
            // January flagged current.
            for (LocalDate d = first.minusDays(offset(first)); days.size() < 42; d = d.plusDays(1)) {
                days.add(day(d, d.getMonthValue() == month));
            }
            mPages.put(position, days);
        }
        return days;
    }

    List<Calendar> weekDays(int position) {
        // Week pages are keyed -1 - position, so week 0 is -1 and never collides with a month
        // page's non-negative key.
        List<Calendar> days = mPages.get(-1 - position);
        if (days == null) {
            days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                // Week cells are all flagged current, so any of them can be tapped.
                days.add(day(LocalDate.ofEpochDay(mFirstWeekDay + position * 7L + i), true));
            }
            mPages.put(-1 - position, days);
        }
        return days;
    }

    private Calendar day(LocalDate date, boolean currentMonth) {
        int year = date.getYear(), month = date.getMonthValue(), day = date.getDayOfMonth();
        Calendar calendar = new Calendar(year, month, day);
        calendar.week = date.getDayOfWeek().getValue() % 7;
        calendar.currentMonth = currentMonth;
        calendar.currentDay = date.equals(mToday);
        // [1] 农历日 [2] 节日 [4] 节气 [6] 农历月
        String[] lunar = mLunarCalendar.getLunarString(year, month, day);
        calendar.gregorianFestival = lunar[2];
        calendar.solarTerm = lunar[4];
        // Cell text priority is the festival, then the solar term, then the lunar month on 初一,
        // otherwise the lunar day.
        calendar.lunar = !lunar[2].isEmpty() ? lunar[2] : !lunar[4].isEmpty() ? lunar[4]
                : lunar[1].equals("初一") ? lunar[6] : lunar[1];
        return calendar;
    }

    private class Pages extends PagerAdapter {
        private final boolean week;

        Pages(boolean week) {
            this.week = week;
        }

        @Override
        public int getCount() {
            // The week count runs from page 0 through the week holding 2099-12-31; the month count
            // is 100 years of 12, or 1200 pages.
            return week ? (int) ((LocalDate.of(MAX_YEAR, 12, 31).toEpochDay() - mFirstWeekDay) / 7 + 1)
                    : (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a fresh view, but the day lists come from the cache, so revisiting a
            // page does not recompute lunar text.
            BaseView view = week ? create(mWeekClass) : create(mMonthClass);
            view.setup(CalendarView.this, week ? weekDays(position) : monthDays(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
