/*
 * Serializable time window with id, limit type and start, end and creation times.
 */
package com.ct.client.communication.response.model;

public class QueryCallTimeItem implements java.io.Serializable {
    public String timeId;
    public String limitType;
    public String startTime;
    public String endTime;
    public String createTime;
}
