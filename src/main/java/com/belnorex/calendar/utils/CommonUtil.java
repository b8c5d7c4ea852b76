/*
 * Small helpers: an async load of the remote "adJson" parameter, VIP and ad checks, and yyyy-MM-dd
 * date strings that can be shifted, trimmed of leading zeros, or expanded into a list of days.
 */
package com.belnorex.calendar.utils;

import android.text.TextUtils;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtil {

    public interface IDaHangHaiParamsCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * 在子线程读取运营后台参数，读完后回调
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        // Each call starts a new thread, and the callback runs on that background thread, not on
        // the main thread.
        new Thread(() -> {
            // 首次读取时加载参数
            BFYConfig.getOtherParamsForKey("adJson", "");
            callback.onResult(true);
        }).start();
    }

    public static boolean isVip() {
        return com.bafenyi.zh.bafenyilib.util.PreferenceUtil.getBoolean("isVip", false);
    }

    /**
     * 后台配置了广告且不是会员时显示广告
     */
    public static boolean isShowAd() {
        // Ads show only when "adJson" is non-empty and the stored isVip flag (default false) is
        // not set.
        return !TextUtils.isEmpty(BFYConfig.getOtherParamsForKey("adJson", "")) && !isVip();
    }

    /**
     * 去掉月、日前面的 0：2027-01-05 -> 2027-1-5
     */
    public static String deleteMonthZero(String date) {
        // Every "-0" is replaced, so "2027-10-05" becomes "2027-10-5", while a zero inside a
        // number, as in "2027-10", stays.
        return date.replace("-0", "-");
    }

    /**
     * yyyy-MM-dd 之后 day 天的日期，解析失败返回 null
     */
    public static String getDateAfter(String date, int day) {
        // A new SimpleDateFormat per call avoids sharing one, because that class is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // add carries over months and years, so "2027-01-30" plus 3 gives "2027-02-02"; a
            // negative day count moves backwards.
            calendar.add(Calendar.DAY_OF_MONTH, day);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * start 到 end（含两端）的每一天，yyyy-MM-dd
     */
    public static List<String> getDays(String start, String end) {
        List<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date endDate = format.parse(end);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(start));
            // Both ends are included, and a start after the end gives an empty list. For example,
            // "2027-02-27" to "2027-03-01" yields three days: 27, 28 and 01.
            while (!calendar.getTime().after(endDate)) {
                days.add(format.format(calendar.getTime()));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            // Both dates are parsed before the loop, so a parse failure returns an empty list.
            e.printStackTrace();
        }
        return days;
    }
}
