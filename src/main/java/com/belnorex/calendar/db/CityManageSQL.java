/*
 * A LitePal table row for a city the user has added. It holds the city's code, name and province,
 * a location flag, a weather JSON string and three text fields. Only some of these fields have
 * accessors.
 */
package com.belnorex.calendar.db;

import org.litepal.crud.LitePalSupport;

/**
 * 已添加的城市：isLocation 为定位城市，json 为缓存的天气数据
 */
public class CityManageSQL extends LitePalSupport {

    private String code;
    private boolean isLocation;
    private String name;
    private String province;
    private String json;
    private String temperature;
    private String weatherState;
    private String info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The getter and setter keep the isLocation spelling for the boolean rather than the usual
     * isX/setX pair.
     */
    public boolean getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Province can be written here but has no getter in this class.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getJson() {
        return json;
    }
}
