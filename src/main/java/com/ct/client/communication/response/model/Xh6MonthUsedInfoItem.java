/*
 * Holds one month's call counts, call minutes and phone note as strings, plus a month part that is
 * derived on demand and cached in myMonth.
 */
package com.ct.client.communication.response.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 六个月的费用实体
 * 
 * 
 */
public class Xh6MonthUsedInfoItem implements Serializable {

    public String month = "";
    public String callMinute = "";
    public String callTimes = "";
    public String calledMinute = "";
    public String calledTimes = "";
    public String phoneNote = "";

    private  String myMonth;

    /**
     * Returns the text between the first and second '-' of month; for example, "a-b-c" gives "b".
     * month must contain at least one '-'. Once the result is cached, later changes to month are
     * ignored.
     */
    public String getMyMonth() {
        if(TextUtils.isEmpty(myMonth)){
            String[] ss =month.split("-");
            myMonth = ss[1];
        }
        return myMonth;
    }
}
