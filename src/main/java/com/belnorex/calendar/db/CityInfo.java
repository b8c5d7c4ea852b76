/*
 * A LitePal table row describing one city, with its name, codes, province fields, coordinates and
 * a SOLR value. Only the code and province are read back through getters.
 */
package com.belnorex.calendar.db;

import org.litepal.crud.LitePalSupport;

/**
 * 城市表（assets/city.json）：code 为天气接口的城市编码，SOLR 为排序
 */
public class CityInfo extends LitePalSupport {

    private String name;
    private String obscureName;
    private String code;
    private String upCode;
    private String province;
    private String provinceShort;
    private double latitude;
    private double longitude;
    private String areaCode;
    private int SOLR;

    public CityInfo() {
    }

    /**
     * Sets every field except province and SOLR, so getProvince returns null for an object built
     * here until province is filled some other way.
     */
    public CityInfo(String name, String obscureName, String code, String upCode, String provinceShort,
                    double latitude, double longitude, String areaCode) {
        this.name = name;
        this.obscureName = obscureName;
        this.code = code;
        this.upCode = upCode;
        this.provinceShort = provinceShort;
        this.latitude = latitude;
        this.longitude = longitude;
        this.areaCode = areaCode;
    }

    public String getCode() {
        return code;
    }

    public String getProvince() {
        return province;
    }
}
