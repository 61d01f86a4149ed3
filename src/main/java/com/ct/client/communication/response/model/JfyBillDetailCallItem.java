/*
 * Serializable holder of four public string fields for one call entry, with no accessors.
 */
package com.ct.client.communication.response.model;

public class JfyBillDetailCallItem implements java.io.Serializable {
    public String callType;
    public String callTime;
    public String callTimeCost;
    public String callMobile;
}
