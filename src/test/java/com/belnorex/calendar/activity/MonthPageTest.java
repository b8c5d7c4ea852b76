/*
 * Drives the month page: today's title and selection, the date picker jump to a day with a saved
 * schedule, the today button, and the week/day mode popup. The test saves one schedule before
 * MainActivity is built, so the calendar's scheme map holds it. The day page's tv_day is compared
 * after a jump. Drawing the month pager is what attaches scheme text to cells, so each scheme
 * check draws first.
 */
package com.belnorex.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.calendar.Harness;
import com.belnorex.calendar.R;
import com.belnorex.calendar.calendarview.Calendar;
import com.belnorex.calendar.calendarview.CalendarView;
import com.belnorex.calendar.calendarview.MonthView;
import com.belnorex.calendar.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MonthPageTest {

    /** Today's month and day, the dot of a saved schedule, the date picker jump and back to today. */
    @Test
    public void monthPageShowsTodayPickerJumpsAndBack() throws Exception {
        Harness.reset();
        // GregorianCalendar months are 0-based: this is 15 March 2025 at 09:30, remind off, remind
        // time 2, background "0".
        DBHelper.saveSchedule(RuntimeEnvironment.getApplication(), "体检", new GregorianCalendar(2025, 2, 15).getTime(),
                new GregorianCalendar(2025, 2, 15, 9, 30).getTime(), false, 2, "0", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idle(300);
        LocalDate today = LocalDate.now();
        CalendarView calendarView = main.findViewById(R.id.calendar_view);
        TextView title = main.tvTitle;
        View todayButton = main.ivMenu2;
        Calendar todayCell = calendarView.getSelectedCalendar();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", title.getText().toString());
        // MonthView.select is static and cleared by Harness.reset; after launch it holds today,
        // with a 1-based month.
        assertEquals(new Calendar(today.getYear(), today.getMonthValue(), today.getDayOfMonth()), MonthView.select);
        // The today button is hidden while today is shown.
        assertEquals(View.INVISIBLE, todayButton.getVisibility());

        Harness.click(title);
        Dialog picker = Harness.dialog();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        // The wheel values are offsets. The year wheel counts from 2010, so 15 is 2025. The month
        // wheel is 0-based, so 2 is March, and the day wheel index 14 is the 15th.
        Harness.turn(wheels.getChildAt(0), 2025 - 2010);
        Harness.turn(wheels.getChildAt(1), 2);
        Harness.turn(wheels.getChildAt(2), 14);
        picker.findViewById(R.id.tv_finish).performClick();
        Harness.idle(300);
        assertEquals("2025年3月", title.getText().toString());
        // This Calendar class takes a 1-based month, so (2025, 3, 15) matches the picked day.
        assertEquals(new Calendar(2025, 3, 15), calendarView.getSelectedCalendar());
        assertEquals(View.VISIBLE, todayButton.getVisibility());
        draw(calendarView);
        // The scheme is only set on the cell once the pages are drawn.
        assertEquals("体检", calendarView.getSelectedCalendar().getScheme());
        // the day page follows to the picked day, with its pages rebuilt around it
        ViewPager days = ((FragmentPagerAdapter) main.pager.getAdapter()).getItem(1).getView().findViewById(R.id.vp_pager);
        // After the jump the day pager's current page shows 15.
        assertEquals("15", Harness.text(((FragmentPagerAdapter) days.getAdapter()).getItem(days.getCurrentItem()).getView(), R.id.tv_day));

        Harness.click(todayButton);
        Harness.idle(300);
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", title.getText().toString());
        // Back on today, the selection equals the cell captured at launch and no scheme is
        // attached.
        assertEquals(todayCell, calendarView.getSelectedCalendar());
        assertEquals(View.INVISIBLE, todayButton.getVisibility());
        draw(calendarView);
        assertNull(calendarView.getSelectedCalendar().getScheme());

        // the week / month / day choice: week shows one row, day switches to the day page
        TextView mode = main.findViewById(R.id.tv_calendar_mode);
        Harness.click(mode);
        // The mode button opens a PopupWindow whose tv_week sets week mode.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_week).performClick();
        assertEquals("周", mode.getText().toString());
        // In week mode child 1 of the CalendarView, the month pager, is gone and child 2 is shown.
        assertEquals(View.GONE, calendarView.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, calendarView.getChildAt(2).getVisibility());
        Harness.click(mode);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_day).performClick();
        // Choosing day moves the main pager to page 1.
        assertEquals(1, main.pager.getCurrentItem());
    }

    /** Draws the month pages, which marks each day's schedule (dot) from the scheme map. */
    private static void draw(CalendarView calendarView) {
        // Child 1 of the CalendarView is the month pager; each of its children is a month page.
        ViewGroup pager = (ViewGroup) calendarView.getChildAt(1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A 1×1 bitmap is enough because only the side effects of drawing are needed, not
            // pixels.
            pager.getChildAt(i).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }
}
