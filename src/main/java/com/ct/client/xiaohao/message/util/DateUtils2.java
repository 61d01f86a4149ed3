/*
 * Helper for comparing two epoch-millisecond times by calendar date.
 */
package com.ct.client.xiaohao.message.util;

import java.util.Calendar;

public class DateUtils2 {

    /**
     * Uses the default time zone, so two times a few hours apart can differ in day on one device
     * and match on another.
     */
    public static boolean isSameDay(long timeMils1, long timeMils2) {
        Calendar sDate = Calendar.getInstance();
        Calendar eDate = Calendar.getInstance();
        sDate.setTimeInMillis(timeMils1);
        eDate.setTimeInMillis(timeMils2);
        // All three fields must match, so the 5th of March and the 5th of April differ.
        return sDate.get(Calendar.YEAR) == eDate.get(Calendar.YEAR) && sDate.get(Calendar.MONTH) == eDate.get(Calendar.MONTH) && sDate.get(Calendar.DAY_OF_MONTH) == eDate.get(Calendar.DAY_OF_MONTH);
    }

}
