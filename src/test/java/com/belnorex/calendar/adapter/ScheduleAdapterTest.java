/*
 * Tests ScheduleAdapter's state text and taps on three schedule entries saved through DBHelper on
 * a plain FragmentActivity host: two dated two days ago (one done, one not) and one three days
 * ahead. The test drives the adapter directly: initData selects a day, row creates and binds a
 * holder for a position, opened reads the entry from the intent started for a result, and stored
 * reads the entry back from LitePal.
 */
package com.belnorex.calendar.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belnorex.calendar.R;
import com.belnorex.calendar.activity.ScheduleDetailsActivity;
import com.belnorex.calendar.db.DBHelper;
import com.belnorex.calendar.db.ScheduleSQL;
import com.belnorex.calendar.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAdapterTest {

    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** State text of done, overdue and upcoming rows; a tap opens the details and marks only an overdue row done. */
    @Test
    public void stateTextAndTapMarksOverdueDone() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Date past = new Date(System.currentTimeMillis() - 2 * DAY);
        Date next = new Date(System.currentTimeMillis() + 3 * DAY);
        // The last argument is the done flag: the second past entry is saved done and later shows
        // 完成, while this one shows 未完成.
        DBHelper.saveSchedule(host, "复诊", past, past, false, 0, "0", false);
        DBHelper.saveSchedule(host, "体检", past, past, false, 0, "0", true);
        DBHelper.saveSchedule(host, "出行", next, next, false, 0, "0", false);
        View panel = new View(host);
        FrameLayout parent = new FrameLayout(host);
        // The panel view is shown or hidden by initData depending on whether the chosen day has
        // entries.
        ScheduleAdapter adapter = new ScheduleAdapter(host, panel, null);

        adapter.initData(DateUtils.getTime(next));
        View upcoming = row(adapter, parent, 0);
        // Only the suffix is checked, so the day count in front of it is not asserted.
        assertTrue(text(upcoming, R.id.tv_state).endsWith("天后  开始"));
        upcoming.performClick();
        assertEquals("出行", opened(host).getName());
        // Tapping an upcoming row opens the details but leaves its done flag false.
        assertFalse(stored("出行").isEnter());

        // The past day lists both entries, with the unfinished one at position 0 and the finished
        // one at position 1.
        adapter.initData(DateUtils.getTime(past));
        assertEquals(View.VISIBLE, panel.getVisibility());
        View overdue = row(adapter, parent, 0);
        assertEquals("复诊", text(overdue, R.id.tv_content));
        assertEquals("2天前  未完成", text(overdue, R.id.tv_state));
        assertEquals("2天前  完成", text(row(adapter, parent, 1), R.id.tv_state));
        // Clearing lastClickTime keeps this tap from being swallowed as a repeat of the earlier
        // one.
        adapter.lastClickTime = 0;
        overdue.performClick();
        assertTrue(stored("复诊").isEnter());
        assertEquals("复诊", opened(host).getName());

        // A day with no entries hides the panel.
        adapter.initData("2000-1-1");
        assertEquals(View.GONE, panel.getVisibility());
    }

    private static View row(ScheduleAdapter adapter, FrameLayout parent, int position) {
        ScheduleAdapter.Adapter holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static ScheduleSQL opened(FragmentActivity host) {
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ScheduleDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen receives the entry as a serialized extra under "DATE".
        return (ScheduleSQL) intent.getSerializableExtra("DATE");
    }

    private static ScheduleSQL stored(String name) {
        return LitePal.where("name = ?", name).find(ScheduleSQL.class).get(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
