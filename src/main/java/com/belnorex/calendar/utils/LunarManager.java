/*
 * Builds the stem-branch string for a Gregorian date. The month's term day from LunarCalendar
 * decides whether the date is already past the month boundary. That choice fixes the month and, in
 * January or early February, the year. The day comes from the epoch-day count.
 */
package com.belnorex.calendar.utils;

import java.time.LocalDate;

/**
 * 干支：年柱以立春、月柱以节气（小寒、立春、惊蛰……）为界
 */
public class LunarManager {

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private static String ganZhi(int index) {
        // Valid for an index in 0..59, where stem and branch share parity; 40 gives GAN[0] and
        // ZHI[4].
        return GAN[index % 10] + ZHI[index % 12];
    }

    /**
     * 例：2024-12-09 -> 甲辰年 丙子月 丁未日
     */
    public static String getGZ(int year, int month, int day) {
        // 本月的“节”（小寒、立春……大雪）之前仍属上一个干支月
        boolean afterJie = day >= LunarCalendar.getTermDay(year, (month - 1) * 2);
        // Adding 24 keeps January's -2 non-negative: January before its term gives 22 % 12 = 10,
        // so the branch is (10 + 2) % 12 = 0.
        int monthIndex = ((afterJie ? month - 2 : month - 3) + 24) % 12; // 0 为寅月
        int gzYear = (month < 2 || (month == 2 && !afterJie)) ? year - 1 : year;
        int yearIndex = Math.floorMod(gzYear - 4, 60); // 1984 甲子年
        // For 2024 the index is 40, so after December's term the stem is (0 * 2 + 2 + 10) % 10 =
        // 2.
        int monthGan = (yearIndex % 5 * 2 + 2 + monthIndex) % 10;
        int monthZhi = (monthIndex + 2) % 12;
        // 2024-12-09 is epoch day 20066; adding 17 gives 20083, and 20083 mod 60 is 43, which is
        // GAN[3] and ZHI[7].
        int dayIndex = (int) Math.floorMod(LocalDate.of(year, month, day).toEpochDay() + 17, 60L); // 1970-01-01 辛巳日
        return ganZhi(yearIndex) + "年 " + GAN[monthGan] + ZHI[monthZhi] + "月 " + ganZhi(dayIndex) + "日";
    }
}
