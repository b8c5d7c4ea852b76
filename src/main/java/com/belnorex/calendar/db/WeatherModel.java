/*
 * Gson target for the weather API response. It holds a realtime block with an image, temperature
 * and info, an area list of name/code pairs, and a list of days that each carry day and night
 * lists. Gson matches JSON keys to these field names, so renaming a field changes which key it
 * reads. Only getters are exposed.
 */
package com.belnorex.calendar.db;

import java.util.List;

/**
 * 天气接口返回的数据（Gson 解析）
 */
public class WeatherModel {

    private RealtimeBean realtime;
    // 地区：[省, 编码] [市, 编码] [区县, 编码]
    private List<List<String>> area;
    /**
     * One entry per day. Each entry's InfoBean lists are read by position, not by key.
     */
    private List<WeatherBeanX> weather;

    public RealtimeBean getRealtime() {
        return realtime;
    }

    public List<List<String>> getArea() {
        return area;
    }

    public List<WeatherBeanX> getWeather() {
        return weather;
    }

    public static class RealtimeBean {

        private WeatherBean weather;

        public WeatherBean getWeather() {
            return weather;
        }

        public static class WeatherBean {

            private String img;
            private String temperature;
            private String info;

            public String getImg() {
                return img;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getInfo() {
                return info;
            }
        }
    }

    public static class WeatherBeanX {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            // [天气编码, 天气, 温度, 风向, 风力, 时间]
            private List<String> day;
            /**
             * Uses the same six-slot order as day.
             */
            private List<String> night;

            public List<String> getDay() {
                return day;
            }

            public List<String> getNight() {
                return night;
            }
        }
    }
}
