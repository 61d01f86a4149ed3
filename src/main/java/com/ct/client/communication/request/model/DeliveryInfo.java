/*
 * Holds a delivery contact and address and renders each field as a same-named XML element, with no
 * enclosing element. The order is mobile, post code, city, email, county, address, province, then
 * user name.
 */
package com.ct.client.communication.request.model;

public class DeliveryInfo {

    public String CusMobile;
    public String PostCode;
    public String City;
    public String CusEmail;
    public String County;
    public String Address;
    public String Province;
    public String UserName;

    @Override
    public String toString() {
        // Fields start as null, and an unset one is written as the text null inside its element.
        StringBuffer xml = new StringBuffer();
        xml.append("<CusMobile>").append(CusMobile).append("</CusMobile>");
        xml.append("<PostCode>").append(PostCode).append("</PostCode>");
        xml.append("<City>").append(City).append("</City>");
        xml.append("<CusEmail>").append(CusEmail).append("</CusEmail>");
        xml.append("<County>").append(County).append("</County>");
        xml.append("<Address>").append(Address).append("</Address>");
        xml.append("<Province>").append(Province).append("</Province>");
        xml.append("<UserName>").append(UserName).append("</UserName>");

        return xml.toString();
    }
}
