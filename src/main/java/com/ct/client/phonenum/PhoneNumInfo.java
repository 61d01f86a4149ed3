/*
 * A choice item that carries a name and a detail, each stored as an empty string when null. The
 * three-argument constructor leaves the item unchecked.
 */
package com.ct.client.phonenum;

public class PhoneNumInfo
        extends ChoiceItem {
    public String name;
    public String detail;

    public PhoneNumInfo(String value, String name, String detail) {
        this(value, name, detail, false);
    }

    public PhoneNumInfo(String summary, String name, String detail, boolean isChecked) {
        super(summary, isChecked);
        this.name = (name == null ? "" : name);
        this.detail = (detail == null ? "" : detail);
    }
}
