/*
 * Carries an int code with an optional date and name. Only the code is private and read through
 * getMessage. The date, name and isFestival fields are public and stay null or false when a
 * constructor does not set them.
 */
package com.belnorex.calendar.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * EventBus 消息：message 为消息编号，date 为相关日期
 */
public class MessageEvent {

    private int message;
    public Date date;
    public String name;
    public boolean isFestival;

    public MessageEvent(int message) {
        this.message = message;
    }

    public MessageEvent(int message, Date date) {
        this.message = message;
        this.date = date;
    }

    public MessageEvent(int message, Date date, String name) {
        this.message = message;
        this.date = date;
        this.name = name;
    }

    public MessageEvent(int message, int year, int month, int day) {
        this.message = message;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() zeroes the time fields, so the date is local midnight. The month argument is
        // 1-based, so (2025, 3, 15) becomes 15 March 2025 at 00:00.
        calendar.set(year, month - 1, day);
        this.date = calendar.getTime();
    }

    public int getMessage() {
        return message;
    }
}
