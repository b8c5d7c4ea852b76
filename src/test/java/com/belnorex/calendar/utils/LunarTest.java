/*
 * Checks LunarCalendar's lunar date, festival, lunar year and solar term for known dates, and
 * LunarManager's stem-branch year, month and day.
 */
package com.belnorex.calendar.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarTest {

    private final LunarCalendar lunar = new LunarCalendar();

    /**
     * Takes a 1-based Gregorian month, unlike GregorianCalendar; s[1] is left unchecked.
     */
    private void assertLunar(String monthDay, String festival, String year, String term, int y, int m, int d) {
        String[] s = lunar.getLunarString(y, m, d);
        assertEquals(monthDay, s[0]);
        assertEquals(festival, s[2]);
        assertEquals(year, s[3]);
        assertEquals(term, s[4]);
    }

    @Test
    public void knownDates() {
        assertLunar("正月初一", "春节", "2024", "", 2024, 2, 10);
        // 2024 年腊月只有 29 天：廿九即除夕，农历年仍是 2024
        assertLunar("腊月廿九", "除夕", "2024", "", 2025, 1, 28);
        assertLunar("腊月廿八", "", "2024", "", 2025, 1, 27);
        // A leap month is prefixed with 闰; 22 March 2023 opens the leap second month.
        assertLunar("闰二月初一", "", "2023", "", 2023, 3, 22);
        assertLunar("闰六月初一", "", "2025", "", 2025, 7, 25);
        // The day before the leap sixth month shows 三十, so the sixth month of 2025 is 30 days
        // long.
        assertLunar("六月三十", "", "2025", "", 2025, 7, 24);
        assertLunar("二月廿六", "清明节", "2024", "清明", 2024, 4, 4);
        assertLunar("冬月初九", "", "2024", "", 2024, 12, 9);
        // getFestival covers both lunar-based and Gregorian-based festivals.
        assertEquals("中秋节", lunar.getFestival(2024, 9, 17));
        assertEquals("国庆节", lunar.getFestival(2024, 10, 1));
    }

    @Test
    public void ganZhi() {
        assertEquals("甲辰年 丙寅月 甲辰日", LunarManager.getGZ(2024, 2, 10));
        // 立春（2024-02-04）前仍是癸卯年、丑月
        assertEquals("癸卯年 乙丑月 丁酉日", LunarManager.getGZ(2024, 2, 3));
        assertEquals("甲辰年 丙子月 丁未日", LunarManager.getGZ(2024, 12, 9));
    }
}
