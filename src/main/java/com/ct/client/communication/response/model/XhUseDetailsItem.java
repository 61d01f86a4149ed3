/*
 * Holds one call detail record (place, type, number, date and time) plus a count, all as strings
 * that start empty.
 */
package com.ct.client.communication.response.model;

public class XhUseDetailsItem {
    /**
     * 通话地点
     */
    public String callName = "";
    /**
     * 通话类型
     */
    public String callType = "";
    /**
     * 手机号码
     */
    public String phoneNum = "";
    /**
     * 通话日期
     */
    public String callDate = "";
    /**
     * 通话时间
     */
    public String callTimes = "";
    /**
     * Has no description; like the other fields it is a string, so numeric use needs parsing.
     */
    public String count = "";
}
