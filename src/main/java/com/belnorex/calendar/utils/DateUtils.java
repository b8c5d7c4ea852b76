/*
 * Date helpers that turn the current time, Date objects and "yyyy-MM-dd" strings into labels:
 * month/day text, weekday names, hour:minute spans and relative "前/后" wording. The static
 * formatters are shared by the methods, so a change to a pattern changes every method that uses
 * it. The span methods split a millisecond difference into days, hours and minutes by integer
 * division, so each unit is truncated, never rounded.
 */
package com.belnorex.calendar.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	static DateFormat hourFormat = new SimpleDateFormat("HH");
	static DateFormat minuteFormat = new SimpleDateFormat("mm");
	public static DateFormat df3 = new SimpleDateFormat("HH:mm");
	static DateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
	/**
	 * Pattern that getTimeMillis parses, so the string overload of getTimeExpend needs input like
	 * "yyyy/MM/dd HH:mm".
	 */
	static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm");
	static SimpleDateFormat monthDayShortFormat = new SimpleDateFormat("MM/dd");

	public static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * 获取天
	 */
	public static SimpleDateFormat sdf3 = new SimpleDateFormat("dd");

	/**
	 * 获取年
	 */
	public static SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy");

	/**
	 * 获取月
	 */
	public static SimpleDateFormat sdf5 = new SimpleDateFormat("MM");
	public static SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy年MM月dd日");

	/**
	 * Returns 0 when the string does not match dateTimeFormat; the error is only logged, and
	 * callers get 0 as if it were a real time.
	 */
	private static long getTimeMillis(String str1) {
		long timemillis = 0;
		try {
			Date dt = dateTimeFormat.parse(str1);
			timemillis = dt.getTime();
		} catch (ParseException e) {
			Log.d("e.toString", e.toString());
		}
		return timemillis;
	}

	/**
	 * Expects at least three "-" separated parts and keeps their padding, so "yyyy-03-09" gives
	 * "03/09".
	 */
	public static String getDate(String str) {
		String[] dateArr = str.split("-");
		return dateArr[1] + "/" + dateArr[2];
	}

	public static String getDate1(String str) {
		String[] dateArr = str.split("-");
		return dateArr[1] + "月" + dateArr[2] + "日";
	}
	
	public static String getDate() {
		return monthDayFormat.format(new Date());
	}

	/**
	 * 获取一个代表时间间隔的协议规范：答案精确到小时：分钟 比如输入1:33，说明时间段头尾时间差为1小时33分钟 注意：第一个参数要输入较小的具体时刻！
	 * 
	 * @param str1
	 *            比较小的时刻
	 * @param str2
	 *            比较大的时刻
	 * @return 如"1:33"
	 */
	public static final String getTimeExpend(String str1, String str2) {
		// Each unparsable argument counts as 0 here, so the difference is taken from that value.
		long t1 = getTimeMillis(str1);
		long t2 = getTimeMillis(str2);
		long times = t2 - t1;
		long hour = times / 3600000;
		// Takes off the whole hours so only the leftover counts as minutes: 5580000 ms gives hour
		// 1, 1980000 left, minute 33, "1:33". Minutes are not zero-padded, so 65 minutes gives
		// "1:5".
		times = times - 3600000 * hour;
		long minute = times / 60000;
		return String.valueOf(hour) + ":" + String.valueOf(minute);
	}

	/**
	 * 获取一个代表时间间隔的协议规范：答案精确到小时：分钟 比如输入1:33，说明时间段头尾时间差为1小时33分钟
	 * 注意：第一个参数要输入较小的时间戳millis！
	 * 
	 * @param millis1
	 *            较小的时间戳
	 * @param millis2
	 *            较大的时间戳
	 * @return 如"1:33"1小时33分钟
	 */
	public static final String getTimeExpend(long millis1, long millis2) {
		long diffTimes = millis2 - millis1;
		long hour = diffTimes / (1000 * 60 * 60);
		long minute = (diffTimes - (1000 * 60 * 60 * hour)) / (1000 * 60);
		return String.valueOf(hour) + ":" + String.valueOf(minute);
	}

	/**
	 * 返回当前时间和start时间想差了多少天
	 */
	public static long getTimeExpend(long start) {
		long end = new Date().getTime();
		// Whole days only, truncated: 47 hours gives 1.
		return (end - start) / (1000 * 60 * 60 * 24);
	}

	public static String getWeekOfDate(Date dt) {
		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五","星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0 to 6 index into
		// weekDays.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}

	public static String getWeekOfDate(String str) {
		String[] weekDays = { "周天", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar cal = Calendar.getInstance();
		String[] dateArr = str.split("-");
		int y = Integer.parseInt(dateArr[0]);
		int m = Integer.parseInt(dateArr[1]);
		int d = Integer.parseInt(dateArr[2]);
		// Calendar months are zero-based, hence m-1; the time-of-day fields keep the current time,
		// which does not change the weekday.
		cal.set(y, m-1, d);
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}

	public static String getWeekOfDate(int num) {
		String[] weekDays = { "星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		// num must be 0 to 6 with 0 as Sunday; any other value throws
		// ArrayIndexOutOfBoundsException.
		return weekDays[num];
	}

	public static String getMMDD(String str) {
		String[] strArr = str.split("-");
		// parseInt drops the zero padding, so "yyyy-03-09" gives "3/9".
		return Integer.parseInt(strArr[1]) + "/"
				+ Integer.parseInt(strArr[2]);
	}

	public static int getHour() {
		return Integer.parseInt(hourFormat.format(new Date()));
	}

	public static int getTime() {
		String now_hour = hourFormat.format(new Date());
		String now_minute = minuteFormat.format(new Date());
		// Minutes left until midnight: at 13:20 it returns 1440 - 780 - 20 = 640.
		return 1440 - Integer.parseInt(now_hour) * 60
				- Integer.parseInt(now_minute);
	}

	public static String getTime(Date dt) {
		String date = sdf2.format(dt);
		String[] strArr = date.split("-");
		return strArr[0] + "-" + Integer.parseInt(strArr[1]) + "-"
				+ Integer.parseInt(strArr[2]);
	}

	/**
	 * Returns {year, month, day} with the month 1-based, as printed by sdf2.
	 */
	public static int[] getTime1(Date dt) {
		int[] timeInt = new int[3];
		String date = sdf2.format(dt);
		String[] strArr = date.split("-");
		timeInt[0] = Integer.parseInt(strArr[0]);
		timeInt[1] = Integer.parseInt(strArr[1]);
		timeInt[2] = Integer.parseInt(strArr[2]);
		return timeInt;
	}

	public static String MakeLower(int i) {
		String[] strs = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一",
				"十二" };
		// i runs from 1 to 12; 0 or 13 throws ArrayIndexOutOfBoundsException.
		return strs[i - 1];
	}

	/**
	 * 获取两个时刻相距多久的描述，如"3天前"、"2小时后"、"5分钟前"，相差不足一分钟时返回"现在"
	 * 
	 * @param millis1
	 *            时刻一的时间戳，大于millis2时结果为"后"
	 * @param millis2
	 *            时刻二的时间戳
	 */
	public static final String getTimeExpend1(long millis1, long millis2) {
		String direction = "前";
		long diffTimes = millis2 - millis1;
		// The difference is made positive, and the sign is kept only in the direction word.
		if (millis1 > millis2) {
			diffTimes = millis1 - millis2;
			direction = "后";
		}
		long day = diffTimes / (1000 * 60 * 60 * 24);
		long hour = (diffTimes - (1000 * 60 * 60 * 24) * day) / (1000 * 60 * 60);
		long minute = (diffTimes - (1000 * 60 * 60 * 24) * day - (1000 * 60 * 60) * hour)
				/ (1000 * 60);
		if (day > 0) {
			// Over 30 days is shown in whole 30-day months: 65 days gives 65 / 30 = 2, "2月前".
			if (day > 30) {
				return (int) day / 30 + "月" + direction;
			} else {
				return day + "天" + direction;
			}
		} else if (hour != 0) {
			return hour + "小时" + direction;
		} else if (minute != 0) {
			return minute + "分钟" + direction;
		} else {
			// Reached when the difference is under one minute, and then no direction word is
			// added.
			return "现在" ;
		}

	}

	/**
	 * 将毫秒数换成 xx:xx:xx（时:分:秒），为零时返回"0"
	 */
	public static final String getTimeExpend2(long millis) {
		long hour = millis / (1000 * 60 * 60);
		long minute = (millis - 1000 * 60 * 60 * hour) / (1000 * 60);
		// For 3725000 ms: hour 1, minute 2, second 5, giving "01:02:05"; hours of 100 or more
		// print in full.
		long second = (millis - minute * 1000 * 60 - hour * 1000 * 60 * 60) / 1000;
		// Under one second rounds down to all zeros and returns "0" instead of "00:00:00".
		if (hour == 0 && minute == 0 && second == 0) {
			return "0";
		}
		StringBuilder str = new StringBuilder();
		str.append(hour < 10 ? "0" + hour : hour).append(":")
				.append(minute < 10 ? "0" + minute : minute).append(":")
				.append(second < 10 ? "0" + second : second);
		return str.toString();
	}

	/**
	 * 获取两个时刻相距多久的描述，拆成三部分返回
	 * 
	 * @param millis1
	 *            时刻一的时间戳，大于millis2时结果为"后"
	 * @param millis2
	 *            时刻二的时间戳
	 * @return String[0]：数值，如"3" String[1]：单位加方向，如"天前" String[2]："前"或"后"
	 */
	public static final String[] getTimeExpend2(long millis1, long millis2) {
		String[] b = new String[3];

		String direction = "前";
		long diffTimes = millis2 - millis1;
		if (millis1 > millis2) {
			diffTimes = millis1 - millis2;
			direction = "后";
		}
		// b[2] is set before the branches, so it holds the direction even when b[1] is "现在".
		b[2] = direction;
		long day = diffTimes / (1000 * 60 * 60 * 24);
		long hour = (diffTimes - (1000 * 60 * 60 * 24) * day) / (1000 * 60 * 60);
		long minute = (diffTimes - (1000 * 60 * 60 * 24) * day - (1000 * 60 * 60) * hour)
				/ (1000 * 60);
		if (day > 0) {
			if (day > 30) {
				b[0] = "" + (int) day / 30;
				b[1] = "月" + direction;
				return b;
			} else {
				b[0] = "" + (int) day;
				b[1] = "天" + direction;
				return b;
			}
		} else if (hour != 0) {
			b[0] = "" + hour;
			b[1] = "小时" + direction;
			return b;
		} else if (minute != 0) {
			b[0] = "" + minute;
			b[1] = "分钟" + direction;
			return b;
		} else {
			// The under-a-minute case leaves b[0] empty and b[1] as "现在".
			b[0] = "";
			b[1] = "现在";
			return b;
		}

	}
}
