/*
 * Serializable detail record for one hall: identity, contact data, opening and closing times,
 * accepted range, position, region names and codes, and a list of OoHallDetailItemsItem entries
 * that each have their own start and end times. Every field is public and has a setter, and no
 * field has a getter, so consumers read the fields directly. All values stay as strings, with no
 * parsing or checks.
 */
package com.ct.client.communication.response.model;

import java.util.List;

public class OoHallDetailItem implements java.io.Serializable {
    public String hallId;
    public String name;
    public String address;
    public String phoneNumber;
    public String postCode;
    public String linkMan;
    /**
     * Opening and closing times are separate unparsed strings, so nothing here checks that
     * shutClock comes after openClock.
     */
    public String openClock;
    public String shutClock;
    public String acceptRange;
    /**
     * position is a single string whose format this class does not parse or check.
     */
    public String position;
    /**
     * The province, city and area names and their matching code fields are set independently, so
     * nothing here keeps a name in step with its code.
     */
    public String province;
    public String city;
    public String area;
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String rank;
    /**
     * Stored by reference through setItems and null until set.
     */
    public List<OoHallDetailItemsItem> items;

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setOpenClock(String openClock) {
        this.openClock = openClock;
    }

    public void setShutClock(String shutClock) {
        this.shutClock = shutClock;
    }

    public void setAcceptRange(String acceptRange) {
        this.acceptRange = acceptRange;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setItems(List<OoHallDetailItemsItem> items) {
        this.items = items;
    }
}
