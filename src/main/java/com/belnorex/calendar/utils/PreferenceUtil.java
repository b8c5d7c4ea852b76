/*
 * Wraps one private SharedPreferences file, opened through the MyApplication instance, with typed
 * put and get helpers, and adds date, notification-permission and MD5 helpers. The put overloads
 * dispatch by value type to a writer that commits with apply(). That call updates memory at once
 * and writes to disk in the background, so a get right after a put sees the new value.
 * isNotification relies on the stored FirstSetNotificationDate timestamp to limit how often it
 * reports notifications as disabled.
 */
package com.belnorex.calendar.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.belnorex.calendar.base.MyApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public class PreferenceUtil {

    /**
     * Every reader and writer here opens this same file, so all keys share one namespace; reading
     * a key stored as an int with getString throws ClassCastException.
     */
    private static String preferences_name="preferences";
    /**
     * Key for the epoch-millisecond time recorded by isNotification; a stored 0, or no entry at
     * all, means no time has been recorded.
     */
    private static String FirstSetNotificationDate = "FirstSetNotificationDate";


    /**
     * Overload resolution picks the writer: put("k", 5) stores an int and put("k", 5L) a long, and
     * they must be read back with getInt and getLong respectively.
     */
    public static void put(String key,String value){
        putString(key, value);
    }
    public static void put(String key,int value){
        putInt(key, value);
    }
    public static void put(String key,boolean value){
        putBoolean(key, value);
    }
    public static void put(String key,float value){
        putFloat(key, value);
    }

    public static void put(String key,long value){
        putLong(key, value);
    }

    public static void put(String key, Set<String> value){
        putStringSet(key, value);
    }

    private static void putString(String key,String value){
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    private static void putInt(String key,int value){
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    private static void putBoolean(String key,boolean value){
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static void putFloat(String key,float value){
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void putLong(String key,long value){
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private static void putStringSet(String key, Set<String> value){
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static long getLong(String key,long defaultValue){
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(preferences_name,Context.MODE_PRIVATE );
        return settings.getLong(key, defaultValue);
    }

    public static int getInt(String key,int defaultValue){
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(preferences_name,Context.MODE_PRIVATE );
        return settings.getInt(key, defaultValue);
    }

    public static float getFloat(String key,float defaultValue){
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(preferences_name,Context.MODE_PRIVATE );
        return settings.getFloat(key, defaultValue);
    }

    public static String getString(String key,String defaultValue){
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(preferences_name,Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key,boolean defaultValue){
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(preferences_name,Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue){
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
        return settings.getStringSet(key, defaultValue);
    }

    /**
     * All keys are removed in one editor and one apply(); a null array does nothing, and keys that
     * are absent are ignored.
     */
    public static void remove(String...key){
        if(key != null){
            SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (String s : key) {
                editor.remove(s);
            }
            editor.apply();
        }
    }

    /**
     * Counts calendar days from startDate to endDate, both in yyyy-MM-dd form; the result is
     * negative when endDate comes first, so one day earlier gives -1.
     */
    public static int getGapCount(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date fDate = null;
        Date oDate = null;

        try {
            fDate = sdf.parse(startDate);
            oDate = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        // Clearing the time fields puts both instants at local midnight, so only the day
        // difference remains.
        aCalendar.set(Calendar.HOUR_OF_DAY,0);
        aCalendar.set(Calendar.MINUTE,0);
        aCalendar.set(Calendar.SECOND,0);
        aCalendar.set(Calendar.MILLISECOND,0);

        Calendar bCalendar = Calendar.getInstance();
        bCalendar.setTime(oDate);
        bCalendar.set(Calendar.HOUR_OF_DAY,0);
        bCalendar.set(Calendar.MINUTE,0);
        bCalendar.set(Calendar.SECOND,0);
        bCalendar.set(Calendar.MILLISECOND,0);

        // The difference is rounded to whole days, so a 23- or 25-hour day across a daylight-saving
        // change still counts as one.
        return (int) Math.round((bCalendar.getTime().getTime() - aCalendar .getTime().getTime()) / (1000.0 * 3600 * 24));

    }


    /***
     * 判断通知权限是否开启
     *
     * true 表示开启
     */
    public static boolean isNotification(FragmentActivity context) {
        // Returns true when notifications are enabled; when they are off, it returns false on the
        // first check and then again only after 10 whole days have passed, reporting true in
        // between.
        boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (isOpened) {
            return true;
        } else {
            long date = PreferenceUtil.getFirstSetNotificationDate();
            // With no timestamp yet, it records now and reports disabled, which starts a 10-day
            // window.
            if (date == 0) {
                PreferenceUtil.setFirstSetNotificationDate(new Date().getTime());
                return false;
            } else {
                // Within the window it reports true even though notifications are off; for
                // example, a time recorded 3 days ago gives 3 < 10 and true, while 10 days gives
                // false and restarts the window from now.
                if (PreferenceUtil.getTimeExpend(date) < 10) {
                    return true;
                } else {
                    PreferenceUtil.setFirstSetNotificationDate(new Date().getTime());
                    return false;
                }
            }

        }
    }

    public static long getTimeExpend(long ms) {
        // Whole days elapsed since ms; integer division truncates, so 9 days and 23 hours gives 9,
        // and a time in the future gives 0 or a negative count.
        return (new Date().getTime() - ms) / (1000 * 60 * 60 * 24);
    }


    public static void setFirstSetNotificationDate(long time) {
        putLong(FirstSetNotificationDate, time);
    }

    public static long getFirstSetNotificationDate() {
        return getLong(FirstSetNotificationDate, 0);
    }

    public static void toSetting(FragmentActivity context) {
        // The package name and uid gathered here are passed as extras to the notification settings
        // screen.
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;


        try {
            // API 21 and above open the app notification settings page, passing the package under
            // both the platform extra key and the app_package/app_uid keys; API 19 opens an app
            // details page for the package URI given below; older versions open the general
            // settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                localIntent.setData(Uri.parse("package:com.b0kg.vfxmu.m31a"));
                context.startActivityForResult(localIntent, 0);
            } else {
                context.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        } catch (Exception e) {
            // If the chosen settings activity cannot be started, the general settings screen opens
            // instead; every branch uses request code 0, so results come back through the
            // activity's onActivityResult.
            context.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }


    /**
     * Returns the MD5 digest as 32 lowercase hex characters; null or empty input returns an empty
     * string, and the bytes come from the platform default charset.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0 to 255, and one-digit results are padded,
                // so byte 0x0A becomes "0a" rather than "a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if the MD5 algorithm is unavailable.
        return "";
    }



}
