/*
 * One delivery address: user name, mobile and phone numbers, email, region codes with their names,
 * post code and ifDefault, all as public text with no accessors.
 */
package com.ct.client.communication.response.model;

public class Consignee implements java.io.Serializable {
    public String address;
    public String userName;
    public String province;
    public String city;
    public String county;
    public String postCode;
    public String cusMobile;
    public String cusTelnum;
    public String cusEmail;
    public String addressId;
    public String provinceName;
    public String cityName;
    public String countyName;
    public String ifDefault;
}
