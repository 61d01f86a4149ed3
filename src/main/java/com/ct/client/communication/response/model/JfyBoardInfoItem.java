/*
 * Serializable holder of five public string fields, including start and end times kept unparsed.
 */
package com.ct.client.communication.response.model;

public class JfyBoardInfoItem implements java.io.Serializable {
    public String accountName;
    public String broadNumber;
    public String broadAmount;
    public String startTime;
    public String endTime;
}
