/*
 * Plain payment entry holding time, amount and method, plus a comparator that orders entries by
 * comparing their time strings as text.
 */
package com.ct.client.selfservice2.model;

import java.util.Comparator;

/**
 * 数据结构，代表一条支付记录
 */
public class PayRecord {

	/**
	 * 时间，如12:10
	 */
	public String time;
	/**
	 * 金额
	 */
	public String amount;
	/**
	 * 支付方式
	 */
	public String method;
	
	public static class PayRecordTimeComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			// Zero-padded "HH:mm" strings compare the same way as clock times, so "09:05" sorts
			// before "12:10".
			PayRecord first = (PayRecord) lhs;
			PayRecord second = (PayRecord) rhs;

	        // 执行比较
	        return first.time.compareTo(second.time) > 0 ? 1 : (first.time.compareTo(second.time) == 0 ? 0 : -1);
		}

	}
}
