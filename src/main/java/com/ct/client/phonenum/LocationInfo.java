package com.ct.client.phonenum;

import java.io.Serializable;

/**
 * One city of the number shop's area list: province and city codes and names, the list group (a
 * first letter, or a heading such as 热门城市), the pinyin used by the search, and the CDMA system id
 * that AreaLocator matches against the network.
 */
public class LocationInfo implements Serializable {

    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String group;
    /** One mark per pinyin letter, '1' where a syllable starts ("beijingshi" - "1001000100"). */
    private String prefix;
    private String pinyin;
    private String shortPinyin;
    private String haobaiCode;
    private String sidCode;

    public LocationInfo() {
    }

    public LocationInfo(String prefix, String pinyin, String shortPinyin, String group,
            String cityCode, String provinceCode, String cityName, String provinceName,
            String haobaiCode, String sidCode) {
        this.prefix = prefix;
        this.pinyin = pinyin;
        this.shortPinyin = shortPinyin;
        this.group = group;
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.provinceName = provinceName;
        this.haobaiCode = haobaiCode;
        this.sidCode = sidCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getShortPinyin() {
        return shortPinyin;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    public String getSidCode() {
        return sidCode;
    }
}
