/*
 * A choice item that adds a name, detail, remark and enabled flag. Null strings become empty
 * strings, so readers can use them without null checks.
 */
package com.ct.client.phonenum;

public class PhoneNumExtendedInfo
        extends ChoiceItem {
    public String name = "";
    public String detail = "";
    public String remark = "";
    public boolean enabled = true;

    public PhoneNumExtendedInfo(String value, String name, String detail, String remark, boolean enabled, boolean checked) {
        super(value, checked);
        this.name = (name == null ? "" : name);
        this.detail = (detail == null ? "" : detail);
        this.remark = (remark == null ? "" : remark);
        this.enabled = enabled;
    }

    public PhoneNumExtendedInfo(String value, String name, String detail, String remark, boolean enabled) {
        // The five-argument form always creates the item unchecked.
        this(value, name, detail, remark, enabled, false);
    }
}
