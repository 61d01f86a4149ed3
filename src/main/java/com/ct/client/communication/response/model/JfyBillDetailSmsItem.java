/*
 * Serializable holder of four public string fields for one SMS entry, with no accessors.
 */
package com.ct.client.communication.response.model;

public class JfyBillDetailSmsItem implements java.io.Serializable {
    public String smsType;
    public String smsTime;
    public String smsMobile;
    public String smsCost;
}
