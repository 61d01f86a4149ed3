/*
 * One priced option with begin and end text, price, code and name; only code and name have
 * getters.
 */
package com.ct.client.communication.response.model;

public class GrComboInfoComboConfigUimItem implements java.io.Serializable {
    public String begin;
    public String end;
    public String price;
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
