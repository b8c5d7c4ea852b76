/*
 * Writes schedules into the system calendar provider under one local account that belongs to the
 * app, and deletes them by title. addCalendarEvent finds or creates that account's calendar,
 * inserts a ten-minute event, then attaches one alert reminder to it. The two public methods
 * return silently when either calendar permission is missing, and addCalendarEvent also returns
 * silently when any insert fails.
 */
package com.belnorex.calendar.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

/**
 * 系统日历提醒：日程写入系统日历并设置提醒
 */
public class CalendarReminderUtils {

    /**
     * The app's calendar is found by this account name, and the same value is used as owner when
     * the calendar is created.
     */
    private static final String ACCOUNT_NAME = "calendar@belnorex.com";

    /**
     * Requires both read and write; if either is missing, both public methods return without
     * touching the provider.
     */
    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 应用的日历账户 id，没有时新建，失败返回 -1
     */
    private static long getCalendarAccount(Context context, String appName) {
        ContentResolver resolver = context.getContentResolver();
        // If several calendars match this account, only the first row's id is used.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ?", new String[]{ACCOUNT_NAME}, null);
        // A null cursor is treated like an empty result and falls through to creating the
        // calendar.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, appName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, appName);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider only lets a sync adapter insert calendars, which is why the URI marks the
        // caller as one and names the account and its type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = resolver.insert(uri, values);
        // parseId reads the new row id from the end of the URI; a failed insert yields -1, which
        // addCalendarEvent treats as a stop.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件，开始前 previousMinutes 分钟提醒
     */
    public static void addCalendarEvent(Context context, String appName, String title, long startMillis, int previousMinutes) {
        if (!hasPermission(context)) {
            return;
        }
        // This looks up, or creates, the app calendar on every call.
        long calendarId = getCalendarAccount(context, appName);
        if (calendarId < 0) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, title);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The end is 10 * 60 * 1000 = 600000 ms after the start, so every event lasts ten minutes.
        event.put(CalendarContract.Events.DTEND, startMillis + 10 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone on inserted events; the device's default zone is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // A null URI means the event was not stored, so no reminder is attached.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Minutes before DTSTART; a value of 15 alerts fifteen minutes before the event starts.
        reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * 删除标题为 title 的日历事件
     */
    public static void deleteCalendarEvent(Context context, String title) {
        if (!hasPermission(context)) {
            return;
        }
        // The selection matches on title only, so every event with that exact title in any
        // calendar the provider exposes is removed.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
    }
}
