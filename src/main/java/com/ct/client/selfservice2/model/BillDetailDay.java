/*
 * Groups payment records by the day of the month they were paid and returns the groups in day
 * order, each holding its records in time order. groupByDay turns each raw item into a
 * BillDetailRecord and files it under a matching or new group. It then sorts the groups with
 * DayComparator and each group's records with BillDetailRecord.TimeComparator.
 */
package com.ct.client.selfservice2.model;

import com.ct.client.communication.response.model.JfyPayRecordItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BillDetailDay {
    /**
     * Day of the month (1 to 31) taken from the paid time. It alone decides which group a record
     * joins, because month and year are never compared.
     */
    public int day;
    public List<BillDetailRecord> records;

    public static List<BillDetailDay> groupByDay(List<JfyPayRecordItem> data) {
        List<BillDetailDay> ret = new ArrayList<BillDetailDay>();
        for (JfyPayRecordItem record : data) {
            boolean add;
            try {
                // The full timestamp is parsed only to read its day. An item whose paid time does
                // not match the pattern raises ParseException and is left out of the result.
                int day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(record.getPaidTime()).getDate();
                add = true;
                for (BillDetailDay bdd : ret) {
                    if (bdd.day == day) {
                        BillDetailRecord bdr = new BillDetailRecord();
                        // Characters 11 to 16 of yyyy-MM-dd HH:mm:ss text are the HH:mm part, so a
                        // time part of 09:05:30 gives 09:05.
                        bdr.time = record.getPaidTime().substring(11, 16);
                        bdr.amount = record.getPaymentAmount();
                        bdr.payMethod = record.getPaymentMethod();
                        bdd.records.add(bdr);
                        add = false;
                        break;
                    }
                }
                // No existing group has this day, so a new group is started holding just this
                // record.
                if (add) {
                    List<BillDetailRecord> dayRecords = new ArrayList<BillDetailRecord>();
                    BillDetailRecord bdr = new BillDetailRecord();
                    bdr.time = record.getPaidTime().substring(11, 16);
                    bdr.amount = record.getPaymentAmount();
                    bdr.payMethod = record.getPaymentMethod();
                    dayRecords.add(bdr);
                    BillDetailDay bdd = new BillDetailDay();
                    bdd.day = day;
                    bdd.records = dayRecords;
                    ret.add(bdd);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DayComparator dc = new DayComparator();
        BillDetailRecord.TimeComparator tc = new BillDetailRecord.TimeComparator();
        // Groups are sorted by ascending day. Inside a group, the HH:mm strings sort as text,
        // which matches clock order because both fields are zero-padded.
        Collections.sort(ret, dc);
        for (BillDetailDay bdd : ret) {
            Collections.sort(bdd.records, tc);
        }
        return ret;
    }

    /**
     * Raw Comparator that casts both arguments, so it only works on lists of BillDetailDay.
     */
    private static class DayComparator implements Comparator {
        private DayComparator() {
        }

        @Override
        public int compare(Object a, Object b) {
            return ((BillDetailDay) a).day > ((BillDetailDay) b).day ? 1 : ((BillDetailDay) a).day == ((BillDetailDay) b).day ? 0 : -1;
        }
    }
}
