/*
 * Maps a holiday name to the home screen's drawables and hint colour, and holds category icon ids
 * and the reminder choices. Every lookup reads resources through the application instance's
 * context, so the application must be set up before any method runs. getHomeBg and getHomeTextHint
 * switch on the same holiday names, so a name added to one needs adding to the other to keep
 * images and colour in step; getRemind and getRemindInt are parallel lists matched by index.
 */
package com.belnorex.calendar.utils;

import android.graphics.drawable.Drawable;

import com.belnorex.calendar.R;
import com.belnorex.calendar.base.MyApplication;

import java.util.Arrays;
import java.util.List;

public class Constant {
    /**
     * Eleven large category drawables; the entry at each index matches the small one at the same
     * index in small, so reordering one array means reordering the other.
     */
    public static int[] big = new int[]{
            R.drawable.jijie,
            R.drawable.birthday,
            R.drawable.cat,
            R.drawable.food,
            R.drawable.juhui,
            R.drawable.love,
            R.drawable.sport,
            R.drawable.jieri,
            R.drawable.travel,
            R.drawable.weather,
            R.drawable.work};
    /**
     * Unlike big, this array is an instance field, so reading it needs a Constant object.
     */
    public int[] small = new int[]{
            R.drawable.jijiesmall,
            R.drawable.birthdaysmall,
            R.drawable.catsmall,
            R.drawable.foodsmall,
            R.drawable.juhuismall,
            R.drawable.lovesmall,
            R.drawable.sportsmall,
            R.drawable.jierismall,
            R.drawable.travelsmall,
            R.drawable.weathersmall,
            R.drawable.worksmall};


    //获取首页背景色
    public static Drawable[] getHomeBg(String jie) {
        // The matching case fills slots 0 to 2 and slot 3 holds the default background, so callers
        // always get four filled entries.
        Drawable[] drawables = new Drawable[4];
        // Set before the switch so every branch, the default too, returns it whatever the name.
        drawables[3] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_1);//默认背景
        // A null name throws NullPointerException here, as Java string switches do; any name not
        // listed falls to the default branch.
        switch (jie) {
            case "春节":
                // Slot 0 takes a shape drawable and slots 1 and 2 two mipmap images; for example
                // "元旦节" gives shape_home_bg_2, ic_home_iv_3_1 and ic_home_iv_3.
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_1);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_1_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_1);
                return drawables;
            case "元旦节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_2);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_3_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_3);
                return drawables;
            case "元宵节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_3);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_4_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_4);
                return drawables;
            // New Year's Eve reuses the Spring Festival set, so both show shape_home_bg_1 with
            // ic_home_iv_1_1 and ic_home_iv_1.
            case "除夕":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_1);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_1_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_1);
                return drawables;
            case "劳动节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_5);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_6_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_6);
                return drawables;
            case "端午节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_8);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_9_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_9);
                return drawables;
            case "重阳节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_10);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_11_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_11);
                return drawables;
            case "国庆节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_6);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_7_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_7);
                return drawables;
            case "中秋节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_7);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_8_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_8);
                return drawables;
            case "清明节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_9);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_10_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_10);
                return drawables;
            case "七夕情人节":
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_4);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_5_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_5);
                return drawables;
            // Any name not listed above gets shape_home_bg_11 with ic_home_iv_12_1 and
            // ic_home_iv_12.
            default:
                drawables[0] = MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_home_bg_11);
                drawables[1] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_12_1);
                drawables[2] = MyApplication.getInstance().context.getResources().getDrawable(R.mipmap.ic_home_iv_12);
                return drawables;
        }
    }

    //获取首页提示色
    public static int getHomeTextHint(String jie) {
        // Matches the holiday names of getHomeBg but returns a resolved colour int rather than a
        // resource id; a null name throws NullPointerException.
        switch (jie) {
            case "春节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.cunjie);
            case "元旦节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.yuandan);
            case "元宵节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.yuanxiao);
            // Shares the cunjie colour with the Spring Festival case, just as getHomeBg shares its
            // drawables.
            case "除夕":
                return MyApplication.getInstance().context.getResources().getColor(R.color.cunjie);
            case "劳动节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.laodong);
            case "端午节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.duanwu);
            case "国庆节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.guoqing);
            case "中秋节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.zhongqiu);
            case "清明节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.qingming);
            case "七夕情人节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.qixi);
            case "重阳节":
                return MyApplication.getInstance().context.getResources().getColor(R.color.congyang);
            // Unlisted names fall back to the moren colour.
            default:
                return MyApplication.getInstance().context.getResources().getColor(R.color.moren);
        }
    }

    /**
     * Reminder labels in the same order as getRemindInt, so index i of both lists describes one
     * choice.
     */
    public static List<String> getRemind() {
        // Arrays.asList gives a fixed-size list, so callers can set elements but add or remove
        // throws UnsupportedOperationException; a fresh list is built on each call.
        return Arrays.asList("日程开始时", "5分钟前", "15分钟前", "30分钟前", "1小时前", "2小时前", "1天前", "2天前");
    }

    /**
     * Minutes before the schedule start for each label, by index: "1小时前" at index 4 maps to 60,
     * "1天前" at index 6 to 1440 (24 × 60), and "日程开始时" at index 0 to 0.
     */
    public static List<Integer> getRemindInt() {
        return Arrays.asList(0, 5, 15, 30, 60, 120, 1440, 2880);
    }
}
