/*
 * Exercises DBHelper's static storage calls inside a Robolectric application. It covers how
 * saveSchedule builds a schedule row from two dates and refuses a second row for one name and day,
 * how one day's list is ordered, how delSchedule removes a single row, and how city lookups and
 * the location-city row behave. Each test writes through DBHelper or LitePal and reads back
 * through DBHelper's finders, and the counts it asserts assume the tables start empty.
 */
package com.belnorex.calendar.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * The Context passed to each saveSchedule call here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** saveSchedule: day of one date, time of the other, minute of day, key; one name a day; delSchedule by key. */
    @Test
    public void saveKeepsOneNameADayAndDeleteGoesByDay() {
        // Months are 0-based, so this is 5 March 2025 at 08:00; only its day is expected to be
        // used.
        Date day = new GregorianCalendar(2025, 2, 5, 8, 0).getTime();
        // Only its hour and minute are expected to be used: 14:30 gives minute of day 14 × 60 + 30
        // = 870, and its 45 seconds are not kept.
        Date time = new GregorianCalendar(2024, 0, 1, 14, 30, 45).getTime();
        DBHelper.saveSchedule(app, "体检", day, time, false, 0, "3", false);
        // Same name and day but another time, reminder and background: the assertions below expect
        // the first save's values, so this save changes nothing.
        DBHelper.saveSchedule(app, "体检", day, new Date(), false, 1, "4", false);
        DBHelper.saveSchedule(app, "体检", new GregorianCalendar(2025, 2, 6).getTime(), time, false, 0, "3", false);
        // a name that is part of another name that day is its own entry
        DBHelper.saveSchedule(app, "检", day, time, false, 0, "3", false);
        List<ScheduleSQL> all = DBHelper.finadAllSchedule();
        assertEquals(3, all.size());
        ScheduleSQL first = all.get(0);
        // Both sides are cut to whole seconds and the expected value has zero seconds, so the
        // stored time is 14:30:00 on the 5th, not 14:30:45.
        assertEquals(new GregorianCalendar(2025, 2, 5, 14, 30).getTimeInMillis() / 1000, first.getDate().getTime() / 1000);
        assertEquals(870, first.getDateSelect());
        // The month is 1-based, and neither month nor day has a leading zero.
        assertEquals("2025-3-5", first.getSelectDate());
        assertEquals("体检2025-3-5", first.getSelectName());
        assertEquals(0, first.getRemindTime());
        assertEquals("3", first.getBg());

        // Called with a null Context; only this row is expected to go, leaving the same name on
        // the 6th and 检, whose key "检2025-3-5" is the tail of this row's key.
        DBHelper.delSchedule(null, first);
        all = DBHelper.finadAllSchedule();
        assertEquals(2, all.size());
        assertEquals("体检2025-3-6", all.get(0).getSelectName());
    }

    /** A day's list: unfinished before finished, later times first within each. */
    @Test
    public void dayListPutsUnfinishedFirstThenLaterFirst() {
        save("a", 9, false);
        save("b", 20, true);
        save("c", 18, false);
        save("d", 12, true);
        DBHelper.saveSchedule(app, "e", new GregorianCalendar(2025, 2, 6).getTime(), new Date(), false, 0, "0", false);
        List<String> names = new ArrayList<>();
        for (ScheduleSQL sql : DBHelper.finadAllSchedule("2025-3-5")) names.add(sql.getName());
        // Unfinished c (18:00) and a (09:00) come first, then finished b (20:00) and d (12:00); e,
        // saved on the 6th, is left out.
        assertEquals(Arrays.asList("c", "a", "b", "d"), names);
    }

    /** City table lookups and the location city replaced in place; other managed cities stay. */
    @Test
    public void cityLookupAndLocationCityReplaced() {
        // Constructed only for what it does on creation; the instance is discarded.
        new DBHelper(app);
        assertEquals("101280101", DBHelper.getObscureData("广州").get(0).getCode());
        assertTrue(DBHelper.getObscureData("火星").isEmpty());
        assertTrue(DBHelper.getIsLocation().isEmpty());
        // This 北京 row is the location city that savContentValues1 later replaces, after which no
        // row named 北京 is found.
        DBHelper.savCityManageSQL(DBHelper.getObscureData("北京"), "北京");
        CityManageSQL other = new CityManageSQL();
        other.setName("上海");
        // Saved through LitePal directly with only a name set; its location flag is expected to
        // stay false.
        other.save();

        DBHelper.savContentValues1(DBHelper.getObscureData("广州"), "广州", "广东省");
        List<CityManageSQL> location = DBHelper.getIsLocation();
        assertEquals(1, location.size());
        assertEquals("广州", location.get(0).getName());
        assertEquals("101280101", location.get(0).getCode());
        assertEquals(location.get(0).getName(), LitePal.where("province = ?", "广东省").find(CityManageSQL.class).get(0).getName());
        assertTrue(DBHelper.getIsLocation("北京").isEmpty());
        // This overload returns the 上海 row although its flag is false, so it finds rows by name.
        assertFalse(DBHelper.getIsLocation("上海").get(0).getIsLocation());
    }

    /**
     * Saves on 5 March 2025 at the given hour, with the same remaining arguments for each entry.
     */
    private void save(String name, int hour, boolean finished) {
        DBHelper.saveSchedule(app, name, new GregorianCalendar(2025, 2, 5).getTime(),
                new GregorianCalendar(2025, 2, 5, hour, 0).getTime(), false, 0, "0", finished);
    }
}
