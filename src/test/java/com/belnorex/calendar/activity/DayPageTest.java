package com.belnorex.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.calendar.Harness;
import com.belnorex.calendar.R;
import com.belnorex.calendar.utils.DateUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DayPageTest {

    /** iv_menu3 shows today's day page with the served almanac; the panels toggle; add opens a new schedule. */
    @Test
    public void dayPageShowsTodayAndAlmanac() throws Exception {
        Harness.reset();
        // Without this server the urls set by reset point at a refused port, so the almanac fields
        // would never fill.
        HttpServer server = Harness.server();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Harness.idle(300);
            // ivMenu3 moves the main pager to page 1, which holds the day fragment.
            Harness.click(main.ivMenu3);
            Harness.idle(300);
            ViewPager pages = main.pager;
            assertEquals(1, pages.getCurrentItem());
            // The day fragment has its own pager; the visible page is the adapter item at that
            // pager's current index.
            ViewPager days = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.vp_pager);
            View page = ((FragmentPagerAdapter) days.getAdapter()).getItem(days.getCurrentItem()).getView();
            // The almanac arrives from a background request posted back to the main looper. await
            // polls until tv_yi has text and gives up after 200 rounds, leaving later asserts to
            // fail.
            Harness.await(() -> Harness.text(page, R.id.tv_yi).length() > 0);

            LocalDate today = LocalDate.now();
            assertEquals(String.valueOf(today.getDayOfMonth()), Harness.text(page, R.id.tv_day));
            // Four year digits from the listed characters, an optional 闰, a month of one or two
            // characters with 月, then a day such as 初五 or 廿三.
            assertTrue(main.tvTitle.getText().toString().matches("[〇一二三四五六七八九]{4}年 闰?.{1,2}月[初十廿二三][一二三四五六七八九十]"));
            // Only one of the two lunar lines is visible; the check reads whichever one is shown.
            String ganZhiWeek = Harness.text(page, page.findViewById(R.id.tv_nongli2).getVisibility() == View.VISIBLE ? R.id.tv_nongli2 : R.id.tv_nongli1);
            // Three stem-branch pairs ending in 年, 月 and 日, then the weekday. getValue is 1 for
            // Monday through 7 for Sunday, and % 7 turns Sunday into index 0, which is 日; a
            // Wednesday gives 3 and 三.
            assertTrue(ganZhiWeek, ganZhiWeek.matches("([甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥][年月日] ?){3} 星期"
                    + "日一二三四五六".charAt(today.getDayOfWeek().getValue() % 7)));
            // Each expected string is the one in the served template page.
            assertEquals("祭祀 / 出行", Harness.text(page, R.id.tv_yi));
            assertEquals("动土 / 破土", Harness.text(page, R.id.tv_ji));
            assertEquals("涧下水", Harness.text(page, R.id.tv_wuhang));
            assertEquals("房床厕外东南", Harness.text(page, R.id.tv_taishen));
            assertEquals("天德 月德", Harness.text(page, R.id.tv_jishen));
            assertEquals("五虚 土符", Harness.text(page, R.id.tv_xiongsha));
            assertEquals("冲马煞南", Harness.text(page, R.id.tv_chongsha));
            assertEquals("正东", Harness.text(page, R.id.tv_caishen));

            View almanac = page.findViewById(R.id.ll_huangli);
            View schedules = page.findViewById(R.id.fl_richeng);
            View add = page.findViewById(R.id.iv_add);
            // iv_more swaps to the schedule panel and hides add; iv_more1 swaps back and shows add
            // again.
            Harness.click(page.findViewById(R.id.iv_more));
            assertEquals(View.GONE, almanac.getVisibility());
            assertEquals(View.VISIBLE, schedules.getVisibility());
            assertEquals(View.GONE, add.getVisibility());
            Harness.click(page.findViewById(R.id.iv_more1));
            assertEquals(View.VISIBLE, almanac.getVisibility());
            assertEquals(View.GONE, schedules.getVisibility());
            assertEquals(View.VISIBLE, add.getVisibility());

            // The page starts ScheduleActivity for a result through MainActivity, so the intent is
            // read from main's shadow.
            add.performClick();
            Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
            ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
            // A new entry opens on today's date with the title 新事件.
            assertEquals(DateUtils.getTime(new Date()), Harness.text(schedule.getWindow().getDecorView(), R.id.tv_day));
            assertEquals("新事件", Harness.text(schedule.getWindow().getDecorView(), R.id.t_title));
        } finally {
            // Runs even when an assertion fails, so the port is released.
            server.stop(0);
        }
    }
}
