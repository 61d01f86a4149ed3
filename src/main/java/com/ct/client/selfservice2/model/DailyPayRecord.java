/*
 * Turns raw payment records into groups keyed by day of month. Each paid time is parsed, and a
 * PayRecord with its HH:mm time, amount and method is added to that day's group or starts a new
 * one. At the end the days, and then the records within each day, are sorted ascending.
 */
package com.ct.client.selfservice2.model;

import com.ct.client.communication.response.model.JfyPayRecordItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 将标准的缴费记录信息按照日期转换为多天的每日缴费情况
 */
public class DailyPayRecord {

	/**
	 * The day of month comes from Date.getDate. Records from different months that fall on the
	 * same day number end up in one group.
	 */
	public int day;
	public List<PayRecord> records;
	
	public static List<DailyPayRecord> groupByDay(List<JfyPayRecordItem> list) {
		List<DailyPayRecord> daily = new ArrayList<DailyPayRecord>();
		
		for (JfyPayRecordItem item : list) {
			// 首先从时间字符串，取得天信息
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date;
				// A time string that fails to parse is printed and that record is skipped; the
				// remaining records are still processed.
				date = sdf.parse(item.getPaidTime());
				int index = date.getDate();
				
				// 然后将每笔缴费记录，分类到各个天
				boolean found = true;
				for (DailyPayRecord day : daily) {
					if (day.day == index) {
						PayRecord entry = new PayRecord();
						// Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" string are the "HH:mm"
						// part, which later sorts correctly as plain text.
						entry.time  = item.getPaidTime().substring(11, 16);
						entry.amount = item.getPaymentAmount();
						entry.method  = item.getPaymentMethod();
						day.records.add(entry);
						found = false;
						break;
					}
				}
				if (found) {
					List<PayRecord> records = new ArrayList<PayRecord>();
					PayRecord entry = new PayRecord();
					entry.time  = item.getPaidTime().substring(11, 16);
					entry.amount = item.getPaymentAmount();
					entry.method  = item.getPaymentMethod();
					records.add(entry);

					DailyPayRecord day = new DailyPayRecord();
					day.day = index;
					day.records = records;
					daily.add(day);
				}				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// 将各天及每天的缴费条目按时间先后排序
		DailyPayRecordComparator c1 = new DailyPayRecordComparator();
		PayRecord.PayRecordTimeComparator c2 = new PayRecord.PayRecordTimeComparator();
		// Days are sorted by number, then each day's entries are sorted by their HH:mm text.
		Collections.sort(daily, c1);
		for (DailyPayRecord record : daily) {
			Collections.sort(record.records, c2);
		}
		
		return daily;
	}
	
	/**
	 * Orders groups by day number, returning -1, 0 or 1.
	 */
	private static class DailyPayRecordComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			DailyPayRecord first = (DailyPayRecord) lhs;
			DailyPayRecord second = (DailyPayRecord) rhs;

	        // 执行比较
	        return first.day > second.day ? 1 : (first.day == second.day ? 0 : -1);
		}

	}
}
