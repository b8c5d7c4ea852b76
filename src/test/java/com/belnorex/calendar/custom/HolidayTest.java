/*
 * Feeds holiday settings through Harness.params and checks CustomMonthView: isSelecJia returns 0
 * for an ordinary day and 1, 2 or 3 for days inside a holiday, and isSelecWorke marks the make-up
 * workdays. Each row of the cases table holds year, month, day and the expected index. For
 * example, chinese_new_year starts on 2024-02-10 and lasts 8 days, giving 1 on the 10th, 2 on the
 * 12th and 3 on the 17th, its eighth day, with 0 on the 9th and 18th.
 */
package com.belnorex.calendar.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnorex.calendar.Harness;
import com.belnorex.calendar.calendarview.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HolidayTest {

    private static Calendar day(int y, int m, int d) {
        // Only year, month and day are set; months are 1-based, so (2024, 2, 10) matches
        // "2024-02-10".
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    @Before
    public void setUp() throws Exception {
        Harness.reset();
    }

    @Test
    public void holidaysAndWorkdaysFromParams() throws Exception {
        // The holiday and holiday_work blocks cover the current year and the last_ blocks cover
        // the previous one; a "0" date or a missing count yields no holiday days.
        Harness.params("{\"holiday\":{\"new_years_day\":\"2024-01-01\",\"new_years_day_number\":\"1\","
                + "\"chinese_new_year\":\"2024-02-10\",\"chinese_new_year_number\":\"8\","
                + "\"ching_ming_festival\":\"2024-04-04\",\"ching_ming_festivalNumber\":\"2\","
                + "\"laborday\":\"0\",\"laborday_number\":\"5\",\"dragon_boat_festival\":\"2024-06-10\","
                + "\"mid_autumn_festival_and_national_day\":\"2023-09-29\",\"mid_autumn_festival_and_national_day_number\":\"8\","
                + "\"mid_autumn_festival\":\"2023-09-20\",\"mid_autumn_festival_number\":\"1\","
                + "\"national_day\":\"2023-10-01\",\"national_day_number\":\"3\"},"
                + "\"last_holiday\":{\"mid_autumn_festival_and_national_day\":\"2022-09-01\",\"mid_autumn_festival_and_national_day_number\":\"0\","
                + "\"mid_autumn_festival\":\"2022-09-10\",\"mid_autumn_festival_number\":\"3\","
                + "\"national_day\":\"2022-10-01\",\"national_day_number\":\"7\"},"
                + "\"holiday_work\":{\"chinese_new_year\":\"2024-02-04\",\"chinese_new_year_two\":\"2024-02-18\",\"laborday\":\"0\"},"
                + "\"last_holiday_work\":{\"national_day_two\":\"2022-10-09\"}}");
        CustomMonthView view = new CustomMonthView(RuntimeEnvironment.getApplication());
        int[][] cases = {
                {2024, 1, 1, 1}, {2024, 1, 2, 0},                                   // one-day holiday
                {2024, 2, 9, 0}, {2024, 2, 10, 1}, {2024, 2, 12, 2}, {2024, 2, 17, 3}, {2024, 2, 18, 0},
                {2024, 4, 4, 1}, {2024, 4, 5, 2},                                   // two days: no last index
                {2024, 5, 1, 0}, {2024, 6, 10, 0},                                  // "0" date, absent count
                {2023, 9, 29, 1}, {2023, 10, 3, 2}, {2023, 10, 6, 3}, {2023, 9, 20, 0}, // combined entry wins
                {2022, 9, 1, 0}, {2022, 9, 10, 1}, {2022, 9, 12, 3}, {2022, 10, 1, 1}, {2022, 10, 7, 3}, // separate
        };
        for (int[] c : cases) {
            // The y-m-d message names the case that failed.
            assertEquals(c[0] + "-" + c[1] + "-" + c[2], c[3], view.isSelecJia(day(c[0], c[1], c[2])));
        }
        // Both chinese_new_year work dates from holiday_work and the national_day_two date from
        // last_holiday_work count as workdays.
        assertTrue(view.isSelecWorke(day(2024, 2, 4)));
        assertTrue(view.isSelecWorke(day(2024, 2, 18)));
        assertTrue(view.isSelecWorke(day(2022, 10, 9)));
        // A day that falls between the listed work dates but is not one of them is not a workday.
        assertFalse(view.isSelecWorke(day(2024, 2, 5)));
    }
}
