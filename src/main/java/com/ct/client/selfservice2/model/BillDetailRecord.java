/*
 * Plain holder for one payment in a day group, with a comparator that orders records by their time
 * text.
 */
package com.ct.client.selfservice2.model;

import java.util.Comparator;

public class BillDetailRecord {
    public String amount;
    public String payMethod;
    public String time;

    public static class TimeComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            // Plain string order, so it matches clock order only for equal-width zero-padded times
            // such as HH:mm.
            return ((BillDetailRecord) a).time.compareTo(((BillDetailRecord) b).time) > 0 ? 1 : ((BillDetailRecord) a).time.compareTo(((BillDetailRecord) b).time) == 0 ? 0 : -1;
        }
    }
}
