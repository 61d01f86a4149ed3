/*
 * Begin, end, price, code and name of one unit price, all as public text.
 */
package com.ct.client.communication.response.model;

public class GrComboInfoConfigUnitPriceItem implements java.io.Serializable {
    public String begin;
    public String end;
    public String price;
    public String code;
    public String name;
}
