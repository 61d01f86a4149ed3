/*
 * One location record: province, city, area, name, phone number, address, longitude and latitude,
 * all as public text. Each setter stores its argument as given with no check, and there are no
 * getters, so readers use the fields directly. The coordinates stay strings and need parsing
 * before any numeric use.
 */
package com.ct.client.communication.response.model;

public class HallsItem implements java.io.Serializable {
    public String province;
    public String city;
    public String area;
    public String name;
    public String phoneNumber;
    public String address;
    public String longitude;
    public String latitude;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
