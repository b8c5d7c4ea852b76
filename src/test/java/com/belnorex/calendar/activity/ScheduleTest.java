package com.belnorex.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.calendar.Harness;
import com.belnorex.calendar.R;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.ScheduleSQL;
import com.belnorex.calendar.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScheduleTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        app = RuntimeEnvironment.getApplication();
        // With both permissions granted, a reminder save writes events straight to the provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** A new schedule from the month page with a reminder, its list row and the details pager. */
    @Test
    public void newScheduleSavedListedAndOpened() throws Exception {
        // An existing row dated today at 00:00 with no reminder, remind time 2, background "0" and
        // true as the last argument.
        DBHelper.saveSchedule(app, "复诊", new Date(), today(0, 0), false, 2, "0", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(300);
        Harness.click(main.iv_add);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        assertEquals(DateUtils.getTime(new Date()), Harness.text(schedule, R.id.tv_day));
        // Saving with an empty name shows 请填写事件 and writes nothing, so the count stays at 1.
        Harness.click(schedule.findViewById(R.id.iv_menu2));
        assertEquals("请填写事件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, LitePal.findAll(ScheduleSQL.class).size());

        ((EditText) schedule.findViewById(R.id.ettext)).setText("体检");
        // The reminder switch reveals select_date.
        schedule.findViewById(R.id.s_switch).performClick();
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.select_date).getVisibility());
        Harness.click(schedule.findViewById(R.id.iv_menu2));
        ScheduleSQL row = LitePal.where("name = ?", "体检").find(ScheduleSQL.class).get(0);
        // The select name joins the name and the date text, for example 体检 followed by today's
        // DateUtils.getTime string.
        assertEquals("体检" + DateUtils.getTime(new Date()), row.getSelectName());
        assertTrue(row.isRemind());
        // One event is expected, and its dtstart must equal the row's date in milliseconds.
        List<String> events = query(CalendarContract.Events.CONTENT_URI, "_id", "title", "dtstart");
        assertEquals(1, events.size());
        String id = events.get(0).split("\\|")[0];
        assertEquals(id + "|体检|" + row.getDate().getTime(), events.get(0));
        // Left untouched, the reminder picker yields one reminder row of 15 minutes for that
        // event's id.
        assertEquals(Arrays.asList(id + "|15"), query(CalendarContract.Reminders.CONTENT_URI, "event_id", "minutes"));
        // A successful save starts MainActivity and finishes the editor.
        assertEquals(MainActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
        assertTrue(schedule.isFinishing());

        // Same name on the same day is rejected as a duplicate, the row count stays at 2, and the
        // editor stays open.
        schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        ((EditText) schedule.findViewById(R.id.ettext)).setText("体检");
        Harness.click(schedule.findViewById(R.id.iv_menu2));
        // utilcode's ToastUtils shows its text in a view of its own
        assertEquals("事件已存在！", Harness.text(ShadowToast.getLatestToast().getView(), android.R.id.message));
        assertEquals(2, LitePal.findAll(ScheduleSQL.class).size());
        assertFalse(schedule.isFinishing());

        Harness.idle(300);
        RecyclerView list = ((FragmentPagerAdapter) main.pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_list);
        // The list on page 0 shows the new 体检 row first, ending 未完成. The pre-saved 复诊 row comes
        // second and its state ends in 前  完成.
        assertEquals(2, list.getChildCount());
        assertEquals("体检", Harness.text(list.getChildAt(0), R.id.tv_content));
        assertTrue(Harness.text(list.getChildAt(0), R.id.tv_state).endsWith("  未完成"));
        assertEquals("复诊", Harness.text(list.getChildAt(1), R.id.tv_content));
        assertTrue(Harness.text(list.getChildAt(1), R.id.tv_state).endsWith("前  完成"));
        // Tapping a row opens the details pager over both entries, positioned on the tapped one.
        list.getChildAt(1).performClick();
        intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScheduleDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ScheduleDetailsActivity details = Robolectric.buildActivity(ScheduleDetailsActivity.class, intent).setup().get();
        ViewPager pager = details.findViewById(R.id.vp_schedule);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("复诊", Harness.text(page(pager), R.id.tv_detail_name));
    }

    /** The calendar-permission dialog, the reminder-time and time pickers and the background choice are saved. */
    @Test
    public void newSchedulePermissionPickersAndBackground() throws Exception {
        // Denied permissions make the reminder switch show a permission dialog instead of
        // select_date.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Intent intent = new Intent(app, ScheduleActivity.class).putExtra(ScheduleActivity.DATA_1, new Date());
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        ((EditText) schedule.findViewById(R.id.ettext)).setText("会议");
        schedule.findViewById(R.id.s_switch).performClick();
        Harness.dialog().findViewById(R.id.tv_permission_confirm).performClick();
        // The confirm button requests both calendar permissions, WRITE_CALENDAR at index 1.
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(schedule).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Called by hand with empty arrays after granting, and select_date still becomes visible.
        schedule.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.select_date).getVisibility());

        Harness.click(schedule.findViewById(R.id.select_date));
        // Option index 4 shows 1小时前 and is saved as remind time 4 with a 60-minute reminder.
        Harness.turn((NumberPicker) ((android.view.ViewGroup) Harness.dialog().findViewById(R.id.optionspicker)).getChildAt(0), 4);
        Harness.dialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("1小时前", Harness.text(schedule, R.id.tv_tiqian));
        Harness.click(schedule.findViewById(R.id.tv_hour));
        // Child 1 of the dialog's content holds the hour and minute wheels, and child 0's second
        // child confirms; 8 and 30 give 08:30.
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) Harness.dialog().getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0);
        Harness.turn((NumberPicker) ((android.view.ViewGroup) wheels.getChildAt(1)).getChildAt(0), 8);
        Harness.turn((NumberPicker) ((android.view.ViewGroup) wheels.getChildAt(1)).getChildAt(1), 30);
        ((android.view.ViewGroup) wheels.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("08:30", Harness.text(schedule, R.id.tv_hour));

        Harness.click(schedule.findViewById(R.id.iv_schedule_bg));
        Intent select = shadowOf(schedule).getNextStartedActivityForResult().intent;
        SelectBgActivity bg = Robolectric.buildActivity(SelectBgActivity.class, select).setup().get();
        android.view.ViewGroup choices = bg.findViewById(R.id.ll_select_bg);
        // SelectBgActivity offers 11 backgrounds; index 3 is returned with RESULT_OK and fed back
        // to the editor.
        assertEquals(11, choices.getChildCount());
        Harness.click(choices.getChildAt(3));
        assertEquals(Activity.RESULT_OK, shadowOf(bg).getResultCode());
        shadowOf(schedule).receiveResult(select, Activity.RESULT_OK, shadowOf(bg).getResultIntent());
        Harness.click(schedule.findViewById(R.id.iv_menu2));

        ScheduleSQL row = LitePal.findAll(ScheduleSQL.class).get(0);
        assertEquals("3", row.getBg());
        assertEquals(4, row.getRemindTime());
        // The time is stored as minutes after midnight: 8 × 60 + 30 = 510.
        assertEquals(8 * 60 + 30, row.getDateSelect());
        assertEquals(Arrays.asList("60"), query(CalendarContract.Reminders.CONTENT_URI, "minutes"));
    }

    /** A new entry for a passed day and hour saves the hour it shows. */
    @Test
    public void newScheduleForPassedHourKeepsIt() throws Exception {
        // A past date, 15 March 2025 at 07:15, with GregorianCalendar's 0-based month.
        Date passed = new GregorianCalendar(2025, 2, 15, 7, 15).getTime();
        Intent intent = new Intent(app, ScheduleActivity.class).putExtra(ScheduleActivity.DATA_1, passed);
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        assertEquals("07:15", Harness.text(schedule, R.id.tv_hour));
        ((EditText) schedule.findViewById(R.id.ettext)).setText("复诊");
        Harness.click(schedule.findViewById(R.id.iv_menu2));
        // The saved time is the one shown: 7 × 60 + 15 = 435.
        assertEquals(7 * 60 + 15, LitePal.findAll(ScheduleSQL.class).get(0).getDateSelect());
    }

    /** Edit from the details screen: new name and day, new key, the rest kept, the reminder event replaced. */
    @Test
    public void editRenamesAndMovesWithReminder() throws Exception {
        // Starts from a row at today 23:59 with a reminder, remind time 3 and background "5".
        ScheduleDetailsActivity details = details(save("体检", true));
        Harness.click(details.findViewById(R.id.tv_schedule_edit));
        // The edit button finishes the details screen and starts the editor titled 编辑日程 with the
        // name filled in.
        assertTrue(details.isFinishing());
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        assertEquals("编辑日程", Harness.text(schedule, R.id.t_title));
        EditText name = schedule.findViewById(R.id.ettext);
        assertEquals("体检", name.getText().toString());
        name.setText("复诊");
        Harness.click(schedule.findViewById(R.id.tv_day));
        NumberPicker year = (NumberPicker) ((android.view.ViewGroup) Harness.dialog().findViewById(R.id.timepicker)).getChildAt(0);
        year.setValue(1);
        // setValue does not fire the listener, so it is called by hand. Value 1 is one year after
        // today's, which makes this picker's first year the current one.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 0, 1);
        Harness.dialog().findViewById(R.id.tv_finish).performClick();
        LocalDate next = LocalDate.now().plusYears(1);
        // tv_day uses unpadded year-month-day, such as 2026-3-5.
        String day = next.getYear() + "-" + next.getMonthValue() + "-" + next.getDayOfMonth();
        assertEquals(day, Harness.text(schedule, R.id.tv_day));
        Harness.click(schedule.findViewById(R.id.iv_menu2));

        List<ScheduleSQL> rows = LitePal.findAll(ScheduleSQL.class);
        // The edit replaces the row rather than adding one, with a new name, select name and
        // select date.
        assertEquals(1, rows.size());
        assertEquals("复诊", rows.get(0).getName());
        assertEquals("复诊" + day, rows.get(0).getSelectName());
        assertEquals(day, rows.get(0).getSelectDate());
        // the time, reminder choice and background that were not changed are kept
        assertEquals(23 * 60 + 59, rows.get(0).getDateSelect());
        assertEquals(3, rows.get(0).getRemindTime());
        assertEquals("5", rows.get(0).getBg());
        List<String> events = query(CalendarContract.Events.CONTENT_URI, "title", "dtstart");
        // Exactly one event is left, with the new title and the new date, so the old event is
        // gone.
        assertEquals(Arrays.asList("复诊|" + rows.get(0).getDate().getTime()), events);
        assertTrue(schedule.isFinishing());
    }

    /** Turning the reminder off in an edit removes the entry's calendar event. */
    @Test
    public void editTurningReminderOffRemovesEvent() throws Exception {
        ScheduleDetailsActivity details = details(save("体检", true));
        Harness.click(details.findViewById(R.id.tv_schedule_edit));
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        // The row was saved with a reminder, so this click turns it off.
        schedule.findViewById(R.id.s_switch).performClick();
        Harness.click(schedule.findViewById(R.id.iv_menu2));
        assertFalse(LitePal.findFirst(ScheduleSQL.class).isRemind());
        assertEquals(0, query(CalendarContract.Events.CONTENT_URI, "title").size());
    }

    /** Delete from the details screen: the row and its event go, the pager shows the rest, then closes. */
    @Test
    public void deleteRemovesRowEventAndPages() throws Exception {
        // The first save gets 23:59 with a reminder; the second gets 00:00 without one and so has
        // no event.
        ScheduleSQL first = save("体检", true);
        save("复诊", false);
        ScheduleDetailsActivity details = details(first);
        ViewPager pager = details.findViewById(R.id.vp_schedule);
        assertEquals("体检", Harness.text(page(pager), R.id.tv_detail_name));
        Harness.click(details.findViewById(R.id.tv_schedule_del));
        Harness.idle(100);
        // Deleting the shown entry removes its row and its only event, and the pager stays open on
        // the remaining entry.
        assertEquals(Arrays.asList("复诊"), names());
        assertEquals(0, query(CalendarContract.Events.CONTENT_URI, "title").size());
        assertFalse(details.isFinishing());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("复诊", Harness.text(page(pager), R.id.tv_detail_name));

        // Deleting the last entry finishes the screen with RESULT_OK.
        Harness.click(details.findViewById(R.id.tv_schedule_del));
        assertEquals(0, names().size());
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    /** Today at 23:59 for the first entry, 00:00 for the second, so the details order is fixed. */
    private ScheduleSQL save(String name, boolean remind) {
        // The first entry gets 23:59 and later ones 00:00. The pager opens on the 23:59 entry, and
        // after its deletion the 00:00 entry is shown.
        boolean first = names().isEmpty();
        DBHelper.saveSchedule(app, name, new Date(), first ? today(23, 59) : today(0, 0), remind, 3, "5", false);
        return LitePal.where("name = ?", name).find(ScheduleSQL.class).get(0);
    }

    private static ScheduleDetailsActivity details(ScheduleSQL sql) {
        // The row itself goes in the DATE extra that ScheduleDetailsActivity receives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailsActivity.class).putExtra("DATE", sql);
        return Robolectric.buildActivity(ScheduleDetailsActivity.class, intent).setup().get();
    }

    private static Date today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Today's date at the given hour and minute, with seconds and milliseconds zero.
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute).getTime();
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (ScheduleSQL sql : LitePal.findAll(ScheduleSQL.class)) names.add(sql.getName());
        return names;
    }

    private static View page(ViewPager pager) {
        // The current page's view, taken from the fragment adapter's item at the current index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Rows of the calendar provider as "a|b|..." strings. */
    private static List<String> query(Uri uri, String... columns) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor; each row is its columns in the requested order,
        // joined by '|'.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, columns, null, null, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder(c.getString(0));
                for (int i = 1; i < columns.length; i++) row.append('|').append(c.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
