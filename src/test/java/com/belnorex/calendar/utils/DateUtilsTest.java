/*
 * Checks DateUtils' relative-time wording against a fixed NOW, and the format of its date strings.
 */
package com.belnorex.calendar.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR, NOW = 1_700_000_000_000L;

    @Test
    public void timeExpendBranches() {
        // One hour over three days still reads as 3 days: only the largest whole unit is shown.
        assertEquals("3天前", DateUtils.getTimeExpend1(NOW - 3 * DAY - HOUR, NOW));
        assertEquals("2小时后", DateUtils.getTimeExpend1(NOW + 2 * HOUR + MIN, NOW));
        assertEquals("5分钟前", DateUtils.getTimeExpend1(NOW - 5 * MIN, NOW));
        // 59 s ahead is under a minute and reads 现在.
        assertEquals("现在", DateUtils.getTimeExpend1(NOW + 59_000, NOW));
        assertEquals("30天前", DateUtils.getTimeExpend1(NOW - 30 * DAY, NOW));
        // 61 days give 2 months, which fits 30-day months (61 / 30 = 2) but not 31-day ones (61 /
        // 31 = 1); 30 days above still read as days.
        assertEquals("2月后", DateUtils.getTimeExpend1(NOW + 61 * DAY, NOW));

        assertArrayEquals(new String[]{"3", "天前", "前"}, DateUtils.getTimeExpend2(NOW - 3 * DAY, NOW));
        assertArrayEquals(new String[]{"2", "小时后", "后"}, DateUtils.getTimeExpend2(NOW + 2 * HOUR, NOW));
        assertArrayEquals(new String[]{"5", "分钟前", "前"}, DateUtils.getTimeExpend2(NOW - 5 * MIN, NOW));
        // Under a minute the count is empty, and 30 s ahead still gives the direction 后.
        assertArrayEquals(new String[]{"", "现在", "后"}, DateUtils.getTimeExpend2(NOW + 30_000, NOW));
        assertArrayEquals(new String[]{"1", "月前", "前"}, DateUtils.getTimeExpend2(NOW - 31 * DAY, NOW));
    }

    @Test
    public void timeOfDateDropsZeros() {
        assertEquals("2024-3-5", DateUtils.getTime(new GregorianCalendar(2024, 2, 5, 23, 59).getTime()));
        assertEquals("2024-12-25", DateUtils.getTime(new GregorianCalendar(2024, 11, 25).getTime()));
    }
}
