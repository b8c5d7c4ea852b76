/*
 * Shows a month or week calendar with the chosen day's schedule list below it, and keeps the day
 * page in step through EventBus. Selecting a day stores it in MonthView.select and the
 * "select_data" preference, reloads the list, refreshes the activity's day state when
 * MainActivity.index is false, and posts message 3 carrying the day as a Date. Incoming message 2
 * scrolls the calendar, 5 reloads the schedule dots and the list, and 7 opens ScheduleActivity for
 * the selected day. The posting flag, shared by the select listener and onEvent, suppresses the
 * scroll for a message 2 that arrives while message 3 is being posted.
 */
package com.belnorex.calendar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belnorex.calendar.R;
import com.belnorex.calendar.activity.MainActivity;
import com.belnorex.calendar.activity.ScheduleActivity;
import com.belnorex.calendar.adapter.ScheduleAdapter;
import com.belnorex.calendar.base.LazyLoadFragment;
import com.belnorex.calendar.calendarview.Calendar;
import com.belnorex.calendar.calendarview.CalendarView;
import com.belnorex.calendar.calendarview.MonthView;
import com.belnorex.calendar.custom.CustomMonthView;
import com.belnorex.calendar.custom.CustomWeekBar;
import com.belnorex.calendar.custom.CustomWeekView;
import com.belnorex.calendar.custom.SelectMonthPopupWindow;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.ScheduleSQL;
import com.belnorex.calendar.utils.Constant;
import com.belnorex.calendar.utils.DateUtils;
import com.belnorex.calendar.utils.MessageEvent;
import com.belnorex.calendar.utils.PreferenceUtil;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 月历页（首页第 0 页）：日历和选中日的日程列表。选中一天时更新标题、今天按钮和节日背景，
 * 并发消息 3 让日页跟着走。
 */
public class NewStyleFragment extends LazyLoadFragment {

    @BindView(R.id.tv_calendar_mode)
    TextView tvMode;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.v_space)
    View vSpace;
    @BindView(R.id.ll_schedule)
    LinearLayout llSchedule;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Built once in initView and reloaded with a day's string each time a day is selected or a
     * schedule is saved.
     */
    ScheduleAdapter adapter;
    /**
     * Created on the first click of the mode label and reused afterwards, so its callback captures
     * the calendarView and tvMode fields present at that time.
     */
    SelectMonthPopupWindow popupWindow;
    /** 正在发消息 3 */
    private boolean posting;

    @Override
    protected int getBaseLayoutId() {
        return 0;
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_new_style;
    }

    @Override
    protected void initView() {
        super.initView();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ScheduleAdapter(getActivity(), llSchedule, vSpace);
        rvList.setAdapter(adapter);
        setOnClick(tvMode);
        // The custom classes provide the drawing hooks that MonthView and WeekView leave abstract.
        calendarView.setViewClass(CustomMonthView.class, CustomWeekView.class, CustomWeekBar.class);
        calendarView.setOnMonthChangeListener((year, month) -> {
            // The title is only rewritten while MainActivity.index is false; otherwise the month
            // change leaves the title alone.
            if (!MainActivity.index) {
                ((MainActivity) getActivity()).initTitle(year + "年" + month + "月");
            }
        });
        calendarView.setOnCalendarSelectListener((calendar, isClick) -> {
            // Builds a new Calendar from year, month and day only, so the shared static carries
            // just those three values.
            MonthView.select = new Calendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            adapter.initData(calendar.toString());
            // ScheduleActivity checks a new name against this day's entries
            PreferenceUtil.put("select_data", calendar.toString());
            if (!MainActivity.index) {
                initDayState(calendar);
            }
            // posting is true only while post runs, so a message 2 handled during that call skips
            // its scroll in onEvent.
            posting = true;
            // getDate turns the day into local midnight of that date.
            EventBus.getDefault().post(new MessageEvent(3, getDate(calendar)));
            posting = false;
        });
        // Loads schedule dots before subscribing, so the first message 5 refreshes an already
        // populated calendar.
        initScheme();
        createEventBus(this::onEvent);
        // 日页（LunarFragment）此时还没注册，选中今天的消息 3 等它建好再发
        rootView.post(calendarView::scrollToCurrent);
    }

    private void onEvent(MessageEvent msg) {
        // Read once before the switch; cases 5 and 7 both act on this day.
        Calendar selected = calendarView.getSelectedCalendar();
        switch (msg.getMessage()) {
            case 2: // 日页翻到某天
                // 本页发消息 3 让日页翻页时回来的消息 2 不跟随
                if (!posting) {
                    // time holds year, month and day, in that order, as scrollToCalendar expects.
                    int[] time = DateUtils.getTime1(msg.date);
                    calendarView.scrollToCalendar(time[0], time[1], time[2]);
                }
                // 日页改了标题，月页在前台时改回来
                if (!MainActivity.index) getInitTitle();
                break;
            case 5: // 日程已保存
                // Rebuilds every dot from the database, then reloads the list for the day still
                // selected.
                initScheme();
                adapter.initData(selected.toString());
                break;
            case 7: // 添加日程
                ScheduleActivity.starThis(getActivity(), getDate(selected));
                break;
        }
    }

    /** 有日程的日子打点 */
    private void initScheme() {
        // Keyed by date, so when two schedules share a date the one read later wins and its name
        // is kept.
        Map<String, String> schemes = new HashMap<>();
        for (ScheduleSQL sql : DBHelper.finadAllSchedule()) {
            schemes.put(sql.getSelectDate(), sql.getName());
        }
        calendarView.setSchemeDate(schemes);
    }

    private void initDayState(Calendar calendar) {
        // Tells the activity whether the day is today and picks the home background from the day's
        // Gregorian festival.
        MainActivity activity = (MainActivity) getActivity();
        activity.selectJin(calendar.isCurrentDay());
        activity.initHomeBg(Constant.getHomeBg(calendar.getGregorianFestival()));
    }

    private static Date getDate(Calendar calendar) {
        // Calendar months here run 1-12 while GregorianCalendar months run 0-11. For example,
        // 2027, 3, 8 becomes new GregorianCalendar(2027, 2, 8), which is March 8 at local
        // midnight.
        return new GregorianCalendar(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay()).getTime();
    }

    @Override
    public void getInitTitle() {
        // calendarView is null before the views are bound and after unbind, and the activity may
        // call this at either time.
        Calendar calendar = calendarView == null ? null : calendarView.getSelectedCalendar();
        if (calendar != null) {
            ((MainActivity) getActivity()).initTitle(calendar.getYear() + "年" + calendar.getMonth() + "月");
            initDayState(calendar);
        }
    }

    @Override
    public void initDay() {
        // Does nothing while the view is unbound.
        if (calendarView != null) calendarView.scrollToCurrent();
    }

    @Override
    public void scrollToCalendar(int year, int month, int day) {
        // Does nothing while the view is unbound; otherwise the select listener runs as for a user
        // pick.
        if (calendarView != null) calendarView.scrollToCalendar(year, month, day);
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v.getId() == R.id.tv_calendar_mode) {
            if (popupWindow == null) {
                popupWindow = new SelectMonthPopupWindow(requireActivity(), type -> {
                    // Type 2 switches to the day page. Type 1 switches to week mode, and any other
                    // type returns to month mode.
                    if (type == 2) {
                        // 日视图：与标题栏 iv_menu3 一样切到日页
                        requireActivity().findViewById(R.id.iv_menu3).performClick();
                    } else {
                        calendarView.setWeekMode(type == 1);
                        tvMode.setText(type == 1 ? "周" : "月");
                    }
                });
            }
            popupWindow.showAsDropDown(v);
        }
    }

    @Override
    public void fetchData() {
    }
}
