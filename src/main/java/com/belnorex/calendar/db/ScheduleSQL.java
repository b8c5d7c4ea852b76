/*
 * A LitePal-persisted schedule entry that is also Serializable so it can be passed whole. date
 * holds the full day and time the entry is set for. selectName, selectDate and dateSelect are
 * lookup and sort keys that DBHelper fills in when it saves the entry. The two getStringHour
 * methods compare date with the current time through DateUtils.
 */
package com.belnorex.calendar.db;

import com.belnorex.calendar.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class ScheduleSQL extends LitePalSupport implements Serializable {
    private String name;
    private Date date; //保存时间
    private boolean remind;
    private String selectDate;
    private Date hour;
    /**
     * The name followed by the day string, used as the key for finding duplicates, edits and
     * deletions.
     */
    private String selectName;
    private int remindTime;
    private String bg;
    private boolean isEnter;
    /**
     * Minutes since midnight, used to sort a day's entries.
     */
    private int dateSelect;

    public int getDateSelect() {
        return dateSelect;
    }

    public void setDateSelect(int dateSelect) {
        this.dateSelect = dateSelect;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }


    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getHour() {
        return hour;
    }

    public void setHour(Date hour) {
        this.hour = hour;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public boolean isEnter() {
        return isEnter;
    }

    public void setEnter(boolean enter) {
        isEnter = enter;
    }

    /**
     * date must be non-null. The method passes the entry's time and the current time to DateUtils
     * and returns its text.
     */
    public String getStringHour(){
        long time = date.getTime();
        long time1 = new Date().getTime();
        return DateUtils.getTimeExpend1(time,time1);
    }
    public String[] getStringHour1(){
        long time = date.getTime();
        long time1 = new Date().getTime();
        return DateUtils.getTimeExpend2(time,time1);
    }
}
