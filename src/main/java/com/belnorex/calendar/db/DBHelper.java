/*
 * Static LitePal helpers for two kinds of data: cities, and schedule entries that can be mirrored
 * as system calendar reminders. The constructor that takes a Context seeds the CityInfo table from
 * a bundled JSON asset when the table is empty. The managed-city methods keep the rows flagged
 * isLocation at the front of the list or look them up. The schedule methods key each entry by
 * selectName (its name plus its day string), which is used to block duplicates, find rows to edit
 * and delete rows. Entries with a reminder also add or remove a calendar event that is matched by
 * name.
 */
package com.belnorex.calendar.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.calendar.utils.CalendarReminderUtils;
import com.belnorex.calendar.utils.Constant;
import com.belnorex.calendar.utils.DateUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class DBHelper {

    private String regex = "^[a-zA-Z]+$";

    /**
     * Seeding runs only when no CityInfo row exists, so creating more helpers does not re-import
     * the JSON. If the asset fails to read, getJson returns whatever text it got.
     */
    public DBHelper(Context context) {
        CityInfo first = LitePal.findFirst(CityInfo.class);
        if (first == null) {
            String json_d = getJson("city.json", context);
            List<CityInfo> cityInfo = new Gson().fromJson(json_d, new TypeToken<List<CityInfo>>() {}.getType());
            LitePal.saveAll(cityInfo);
        }
    }

    public DBHelper() {
    }

    public List<CityInfo> getAllCityData() {
        return LitePal.order("SOLR").find(CityInfo.class);
    }

    /**
     * Reads the asset one line at a time and joins the lines with no separators. On an IOException
     * it prints the trace and returns the text read so far, which can be empty.
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Matches the name column exactly; no wildcard or partial matching is applied.
     */
    public static List<CityInfo> getObscureData(String query) {
        return LitePal.where("name = ?", query).find(CityInfo.class);
    }

    /**
     * Inserts a new managed city flagged as the location, using the first match's code and
     * province. cityInfos must be non-empty, or get(0) throws.
     */
    public static void savCityManageSQL(List<CityInfo> cityInfos, String query) {
        CityManageSQL cityManageSQL = new CityManageSQL();
        cityManageSQL.setCode(cityInfos.get(0).getCode());
        cityManageSQL.setIsLocation(true);
        cityManageSQL.setName(query);
        cityManageSQL.setProvince(cityInfos.get(0).getProvince());
        cityManageSQL.save();
    }

    /**
     * Overwrites every CityManageSQL row whose name equals query, and flags them as the location.
     * cityInfos must be non-empty.
     */
    public static void savContentValues(List<CityInfo> cityInfos, String query) {
        ContentValues values = new ContentValues();
        CityInfo cityInfo = cityInfos.get(0);
        values.put("code", cityInfo.getCode());
        values.put("isLocation", true);
        values.put("name", query);
        values.put("province", cityInfo.getProvince());
        LitePal.updateAll(CityManageSQL.class, values, "name = ?", query);
    }

    //更新当前定位城市
    public static void savContentValues1(List<CityInfo> cityInfos, String query, String province) {
        // Requires at least one row flagged isLocation, otherwise get(0) throws. The row to update
        // is found by that row's current name, so a renamed location replaces the old row instead
        // of adding one.
        CityManageSQL cityManageSQL = getIsLocation().get(0);
        ContentValues values = new ContentValues();
        values.put("code", cityInfos.get(0).getCode());
        values.put("isLocation", true);
        values.put("name", query);
        values.put("province", province);
        LitePal.updateAll(CityManageSQL.class, values, "name = ?", cityManageSQL.getName());
    }

    public static List<CityManageSQL> finadAllCityManageSQL() {
        List<CityManageSQL> list = new ArrayList<>();
        List<CityManageSQL> all = LitePal.findAll(CityManageSQL.class);
        // Location rows go to the front and the rest keep their order. With two location rows A
        // then B, B is inserted at index 0 after A, so the result starts B, A.
        for (CityManageSQL sql : all) {
            if (sql.getIsLocation()) {
                list.add(0, sql);
            } else {
                list.add(sql);
            }
        }
        return list;
    }

    public static List<CityManageSQL> getIsLocation() {
        return LitePal.where("isLocation = ?", "1").find(CityManageSQL.class);
    }

    /**
     * Falls back to the first managed city when none is flagged as the location. It returns null
     * only when the table has no rows at all.
     */
    public static CityManageSQL getIsLocation1() {
        List<CityManageSQL> cityManageSQLS = LitePal.where("isLocation = ?", "1").find(CityManageSQL.class);
        if (cityManageSQLS.size() > 0) {
            return cityManageSQLS.get(0);
        } else {
            return LitePal.findFirst(CityManageSQL.class);
        }
    }

    public static List<CityManageSQL> getIsLocation(String query) {
        return LitePal.where("name = ?", query).find(CityManageSQL.class);
    }

    public boolean isEmpty(List<?> list) {
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private CityInfo setCityData(Cursor cursor) {
        String name = cursor.getString(0);//名称
        String obscureName = cursor.getString(1);//模糊
        String code = cursor.getString(2);//编码
        String upCode = cursor.getString(3);//上级编码
        String provinceShort = cursor.getString(4);
        double latitude = cursor.getDouble(5);
        double longitude = cursor.getDouble(6);
        String areaCode = cursor.getString(7);
        return new CityInfo(name, obscureName, code, upCode, provinceShort, latitude, longitude, areaCode);
    }

    //存储日程
    public static void saveSchedule(Context context, String s, Date date, Date date1,
                                    boolean isReminde, int type, String bg, boolean isFinish) {
        // The day string from DateUtils.getTime is added to the name to form the selectName key. A
        // second entry with the same name on the same day is silently not saved.
        String time = DateUtils.getTime(date);
        // Only an entry with the same name on the same day blocks insertion.
        List<ScheduleSQL> dbWhereS = LitePal.where("selectName = ?", s + time) .find(ScheduleSQL.class);
        if (dbWhereS.size() > 0) {
            return;
        }
        // The year, month and day come from date and the hour and minute from date1. The month is
        // shifted to Calendar's zero-based form, and seconds are zeroed so the reminder fires on
        // the minute.
        String cdata = DateUtils.sdf2.format(date);
        String ctime = DateUtils.df3.format(date1);
        String[] split_cdata = cdata.split("-");
        String[] split_ctime = ctime.split(":");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, Integer.parseInt(split_cdata[0]));
        mCalendar.set(Calendar.MONTH, Integer.parseInt(split_cdata[1]) - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split_cdata[2]));
        mCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split_ctime[0]));
        mCalendar.set(Calendar.MINUTE, Integer.parseInt(split_ctime[1]));
        mCalendar.set(Calendar.SECOND, 0);
        ScheduleSQL scheduleSql = new ScheduleSQL();
        scheduleSql.setName(s);
        scheduleSql.setDate(mCalendar.getTime());
        scheduleSql.setHour(date1);
        scheduleSql.setRemind(isReminde);
        scheduleSql.setBg(bg);
        scheduleSql.setEnter(isFinish);
        scheduleSql.setRemindTime(type);
        scheduleSql.setSelectName(s + time);
        scheduleSql.setSelectDate(time);
        // Minutes since midnight, for example 09:30 gives 9 * 60 + 30 = 570. finadAllSchedule
        // sorts on this value.
        scheduleSql.setDateSelect(Integer.parseInt(split_ctime[0]) * 60 + Integer.parseInt(split_ctime[1]));
        scheduleSql.save();
        // type is the index into Constant.getRemindInt(), and the value found there is passed on
        // as the last argument of the calendar event.
        if (isReminde) {
            saveTime(context, mCalendar.getTimeInMillis(), s, Constant.getRemindInt().get(type));
        }
    }

    private static void saveTime(Context context, long timeInMillis, String title, int time) {
        String appName = AppUtils.getAppName();
        CalendarReminderUtils.addCalendarEvent(context, appName, title, timeInMillis, time);
    }

    //修改日程
    public static void CompileSchedule(Context context, ScheduleSQL sql, String s, Date date, Date date1, boolean isReminde, int type, String bg, boolean isFinish) {
        // The row being edited is found by its old name plus its old day. If no row matches,
        // nothing is changed and no reminder is touched.
        String time = DateUtils.getTime(sql.getDate());
        List<ScheduleSQL> dbWhereS = LitePal.where("selectName = ?", sql.getName() + time).find(ScheduleSQL.class);
        if (dbWhereS.size() > 0) {
            String cdata = DateUtils.sdf2.format(date);
            String ctime = DateUtils.df3.format(date1);
            String[] split_cdata = cdata.split("-");
            String[] split_ctime = ctime.split(":");
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.YEAR, Integer.parseInt(split_cdata[0]));
            mCalendar.set(Calendar.MONTH, Integer.parseInt(split_cdata[1]) - 1);
            mCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split_cdata[2]));
            mCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split_ctime[0]));
            mCalendar.set(Calendar.MINUTE, Integer.parseInt(split_ctime[1]));
            mCalendar.set(Calendar.SECOND, 0);
            //如果有提醒事项，先删除原有的日历提醒
            if (isReminde || sql.isRemind()) {
                // The old event is removed by the old name whenever the old or the new state has a
                // reminder. A changed reminder is then added fresh below instead of being
                // duplicated.
                CalendarReminderUtils.deleteCalendarEvent(context, sql.getName());
            }
            ScheduleSQL scheduleSql = dbWhereS.get(0);
            scheduleSql.setName(s);
            scheduleSql.setDate(mCalendar.getTime());
            scheduleSql.setHour(date1);
            scheduleSql.setRemind(isReminde);
            scheduleSql.setBg(bg);
            scheduleSql.setEnter(isFinish);
            scheduleSql.setRemindTime(type);
            // The key is rebuilt from the new name and the new day, so later edits and deletions
            // find the row under its new identity.
            scheduleSql.setSelectName(s + DateUtils.getTime(date));
            scheduleSql.setSelectDate(DateUtils.getTime(date));
            scheduleSql.setDateSelect(Integer.parseInt(split_ctime[0]) * 60 + Integer.parseInt(split_ctime[1]));
            scheduleSql.save();
            if (isReminde) {
                saveTime(context, mCalendar.getTimeInMillis(), s, Constant.getRemindInt().get(type));
            }
        }
    }

    public static List<ScheduleSQL> finadAllSchedule(String date) {
        // Entries for one day string come sorted by dateSelect, latest first. The loop then moves
        // unfinished entries ahead of finished ones, and each group keeps that time order.
        List<ScheduleSQL> all = LitePal.where("selectDate = ?", date).order("dateSelect desc").find(ScheduleSQL.class);
        List<ScheduleSQL> first = new ArrayList<>();
        List<ScheduleSQL> last = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isEnter()) {
                last.add(all.get(i));
            } else {
                first.add(all.get(i));
            }
        }
        first.addAll(last);
        return first;
    }

    public static List<ScheduleSQL> finadAllSchedule() {
        return LitePal.findAll(ScheduleSQL.class);
    }

    /**
     * Deletes every row that shares the entry's selectName. The calendar event is removed by name
     * only when this entry has a reminder.
     */
    public static void delSchedule(FragmentActivity activity, ScheduleSQL scheduleSQL) {
        List<ScheduleSQL> all = LitePal.where("selectName = ?", scheduleSQL.getSelectName()).find(ScheduleSQL.class);
        for (int i = 0; i < all.size(); i++) {
            ScheduleSQL sql = all.get(i);
            sql.delete();
        }
        if (scheduleSQL.isRemind()) {
            CalendarReminderUtils.deleteCalendarEvent(activity, scheduleSQL.getName());
        }
    }

}
