/*
 * Serializable holder of five public string fields for one net entry, all kept as text.
 */
package com.ct.client.communication.response.model;

public class JfyBillDetailNetItem implements java.io.Serializable {
    public String netType;
    public String netTime;
    public String netTimeCost;
    public String netFlow;
    public String netFee;
}
