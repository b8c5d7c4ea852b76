/*
 * Maps a numeric weather code string to a mipmap icon id, grouping several codes under one icon.
 */
package com.belnorex.calendar.utils;

import com.belnorex.calendar.R;

/**
 * 天气图标：img 为天气接口的天气现象编码
 */
public class WeatherUtils {

    public static int getImg(String img) {
        int code;
        try {
            // Integer.parseInt throws NumberFormatException for null, blank, space-padded or
            // non-numeric text, and each of these gets ic_weather_default.
            code = Integer.parseInt(img);
        } catch (NumberFormatException e) {
            return R.mipmap.ic_weather_default;
        }
        // Only the listed codes pick a specific icon. 4 and 5 share ic_weather_leiyu, while 3 sits
        // with the ic_weather_yu group alongside 301. 302 joins the ic_weather_xue group. Any
        // other number, such as 33, falls to ic_weather_default.
        switch (code) {
            case 0:
                return R.mipmap.ic_weather_qing;
            case 1:
                return R.mipmap.ic_weather_duoyun;
            case 2:
                return R.mipmap.ic_weather_yin;
            case 4:
            case 5:
                return R.mipmap.ic_weather_leiyu;
            case 3:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 301:
                return R.mipmap.ic_weather_yu;
            case 6:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 26:
            case 27:
            case 28:
            case 302:
                return R.mipmap.ic_weather_xue;
            case 18:
            case 20:
            case 29:
            case 30:
            case 31:
            case 32:
            case 49:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
                return R.mipmap.ic_weather_wu;
            default:
                return R.mipmap.ic_weather_default;
        }
    }
}
