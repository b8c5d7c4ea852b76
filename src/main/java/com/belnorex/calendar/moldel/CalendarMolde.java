/*
 * Holds one day's almanac entry as a LitePal-persisted row that is also Serializable, so it can be
 * stored in the database or passed between components whole.
 */
package com.belnorex.calendar.moldel;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class CalendarMolde extends LitePalSupport implements Serializable {

    public String d;//1、公历日期（？月？日）
    public String nl;//2、农历日期（十一月十八）
    public String yi;//3、宜
    public String ji;//4、忌
    public String wh;//5、五行
    public String ts;//6、胎神
    public String js;//7、吉神
    public String cs;//8、冲
    public String xs;//9、凶神
    public String csh;//10、财神方位

    /**
     * Takes the ten fields in declaration order; nothing is trimmed or checked here.
     */
    public CalendarMolde(String d, String nl, String yi, String ji, String wh, String ts, String js, String cs, String xs, String csh) {
        this.d = d;
        this.nl = nl;
        this.yi = yi;
        this.ji = ji;
        this.wh = wh;
        this.ts = ts;
        this.js = js;
        this.cs = cs;
        this.xs = xs;
        this.csh = csh;
    }

    /**
     * No-argument constructor for instances built empty and filled through setters or by LitePal.
     */
    public CalendarMolde() {
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getNl() {
        return nl;
    }

    public void setNl(String nl) {
        this.nl = nl;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    /**
     * Strips the label prefix stored with the value, so the raw field keeps it while callers get
     * only the value. A null field throws NullPointerException here, unlike the plain getters.
     */
    public String getWh() {
        return wh.replace("五行：","");
    }

    public void setWh(String wh) {
        this.wh = wh;
    }

    /**
     * Works like getWh, but the prefix here ends in an ASCII colon, so a value stored with a
     * full-width colon passes through unchanged.
     */
    public String getTs() {
        return ts.replace("胎神:","");
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getXs() {
        return xs;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public String getCsh() {
        return csh;
    }

    public void setCsh(String csh) {
        this.csh = csh;
    }
}
